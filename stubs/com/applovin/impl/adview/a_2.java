// Stand-in for an AppLovin internal ad-view handler (obfuscated name); a type only.
package com.applovin.impl.adview;

public class a_2 {
}
