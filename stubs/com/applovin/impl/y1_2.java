// Stand-in for an AppLovin internal handler (obfuscated name); a type only.
package com.applovin.impl;

public class y1_2 {
}
