// Stand-in for AppLovin's internal SDK core (obfuscated name); a type only.
package com.applovin.impl.sdk;

public class j {
}
