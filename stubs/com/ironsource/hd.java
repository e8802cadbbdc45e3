// Stand-in for an IronSource internal class (obfuscated name); M() is a deferred SDK call with nothing to do here.
package com.ironsource;

public class hd {
    public static void M(hd owner, int code, String message) {
    }
}
