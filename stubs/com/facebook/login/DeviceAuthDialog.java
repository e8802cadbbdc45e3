// Stand-in for the Facebook SDK's DeviceAuthDialog; d() is its cancel click, with no sign-in here.
package com.facebook.login;

public class DeviceAuthDialog {
    public static void d(DeviceAuthDialog dialog, android.view.View view) {
    }
}
