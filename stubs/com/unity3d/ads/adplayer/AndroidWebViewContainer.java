// Stand-in for Unity Ads' AndroidWebViewContainer; a() is its touch listener: it keeps the last input event and does not consume it.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    public MotionEvent lastInputEvent;

    public static boolean a(AndroidWebViewContainer container, View view, MotionEvent event) {
        container.lastInputEvent = MotionEvent.obtain(event);
        return false;
    }
}
