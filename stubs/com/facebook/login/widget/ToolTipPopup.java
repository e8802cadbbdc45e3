// Stand-in for the Facebook SDK's ToolTipPopup; b() is its dismiss click, with no popup shown here.
package com.facebook.login.widget;

public class ToolTipPopup {
    public static void b(ToolTipPopup popup, android.view.View view) {
    }
}
