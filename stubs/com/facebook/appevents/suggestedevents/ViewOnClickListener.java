// Stand-in for the Facebook SDK's suggested-events ViewOnClickListener; its deferred prediction calls have nothing to do here.
package com.facebook.appevents.suggestedevents;

import org.json.JSONObject;

public class ViewOnClickListener {
    public static final Companion Companion = new Companion();

    public static void a(JSONObject viewData, String text, ViewOnClickListener listener, String buttonText) {
    }

    public static final class Companion {
        public void a(String eventName, String buttonText) {
        }
    }
}
