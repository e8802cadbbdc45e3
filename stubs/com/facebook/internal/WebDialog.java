// Stand-in for the Facebook SDK's WebDialog; c() is its close-button click, with no dialog shown here.
package com.facebook.internal;

public class WebDialog {
    public static void c(WebDialog dialog, android.view.View view) {
    }
}
