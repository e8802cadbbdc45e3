// Stand-in for an AppLovin SDK internal class with its nested c_3 and a_2 (obfuscated names); b() is a deferred file call with nothing to do here.
package com.applovin.impl.sdk;

import java.io.File;

public class c_2 {
    public static void b(c_2 owner, File file, c_3 request, a_2 callback) {
    }

    public static class c_3 {
    }

    public static class a_2 {
    }
}
