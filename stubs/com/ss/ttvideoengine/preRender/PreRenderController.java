// Stand-in for the BytePlus video engine's PreRenderController; a() is a deferred callback with no engine here.
package com.ss.ttvideoengine.preRender;

public class PreRenderController {
    public static void a(PreRenderController controller, int what, com.ss.ttvideoengine.utils.Error error) {
    }
}
