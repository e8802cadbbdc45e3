// Stand-in for the BytePlus video engine's PreloadSync; a() is a deferred callback with no engine here.
package com.ss.ttvideoengine.strategy.preload;

public class PreloadSync {
    public static void a(PreloadSync sync, int what, String key) {
    }
}
