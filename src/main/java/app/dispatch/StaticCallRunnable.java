/*
 * Defers a static call on two strings: case 0 passes them to ViewOnClickListener.Companion.a, any
 * other case to UserDataStore.b, both in constructor order.
 */
package app.dispatch;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class StaticCallRunnable implements Runnable {

    public final int caseId;
    public final String firstArg;
    public final String secondArg;

    /**
     * The case number comes last, after the two strings.
     */
    public StaticCallRunnable(String str, String str2, int caseId) {
        this.caseId = caseId;
        this.firstArg = str;
        this.secondArg = str2;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                ViewOnClickListener.Companion.a(this.firstArg, this.secondArg);
                return;
            default:
                UserDataStore.b(this.firstArg, this.secondArg);
                return;
        }
    }
}
