// Stand-in for an AppLovin internal class (obfuscated name); a() is a deferred SDK call with nothing to do here.
package com.applovin.impl;

public class a1 {
    public static void b(a1 owner, com.applovin.impl.adview.a_2 handler, android.app.Activity activity, String name) {
    }
}
