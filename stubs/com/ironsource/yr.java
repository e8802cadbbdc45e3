// Stand-in for an IronSource internal class (obfuscated name); b() is a deferred SDK call with nothing to do here.
package com.ironsource;

public class yr {
    public static void b(android.content.Context context, rr first, sr second, android.content.Context appContext) {
    }
}
