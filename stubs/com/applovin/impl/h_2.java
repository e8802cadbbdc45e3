// Stand-in for an AppLovin internal class with its nested b_2 (obfuscated names); a() is a deferred SDK call with nothing to do here.
package com.applovin.impl;

public class h_2 {
    public static void a(h_2 owner, b_2 entry, String first, String second) {
    }

    public static class b_2 {
    }
}
