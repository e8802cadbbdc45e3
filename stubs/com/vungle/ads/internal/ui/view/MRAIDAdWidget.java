// Stand-in for Vungle's MRAIDAdWidget; a() is its touch listener: it tells its view-touch listener and does not consume the event.
package com.vungle.ads.internal.ui.view;

import android.view.MotionEvent;
import android.view.View;

public class MRAIDAdWidget {
    public OnViewTouchListener onViewTouchListener;

    public static boolean a(MRAIDAdWidget widget, View view, MotionEvent event) {
        if (widget.onViewTouchListener != null) {
            widget.onViewTouchListener.onTouch(event);
        }
        return false;
    }

    public interface OnViewTouchListener {
        void onTouch(MotionEvent event);
    }
}
