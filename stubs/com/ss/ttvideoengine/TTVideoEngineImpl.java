// Stand-in for the BytePlus video engine; e() is a deferred surface call with no engine here.
package com.ss.ttvideoengine;

public class TTVideoEngineImpl {
    public static void e(TTVideoEngineImpl engine, android.view.View view, int what) {
    }
}
