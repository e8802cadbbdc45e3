// Stand-in for AppLovin's ImageViewUtils; c() is a deferred image load with nothing to do here.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void c(String url, com.applovin.impl.sdk.j sdk, android.widget.ImageView view, android.net.Uri uri) {
    }
}
