// Stand-in for media3's Assertions and Log statics (obfuscated name), handing logs to android.util.Log.
package r0;

import android.util.Log;

public final class b_2 {
    public static Object g(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static Object j(Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    /**
     * Logs always reach android.util.Log; media3's Log first checks its settable log level.
     */
    public static void x(String tag, String message) {
        Log.w(tag, message);
    }

    public static void y(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void m(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
