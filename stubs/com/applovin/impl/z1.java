// Stand-in for an AppLovin internal class (obfuscated name); a() is a deferred SDK call with nothing to do here.
package com.applovin.impl;

public class z1 {
    public static void a(z1 owner, String name, y1_2 handler, org.json.JSONObject json) {
    }
}
