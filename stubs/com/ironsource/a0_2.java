// Stand-in for an IronSource internal class (obfuscated name); k() is a deferred SDK call with nothing to do here.
package com.ironsource;

public class a0_2 {
    public static void k(a0_2 owner, int code, String message) {
    }
}
