// Stand-in for media3-session's SessionResult (obfuscated name): result code a, b() its bundle.
package s1;

import android.os.Bundle;

public class i1_2 {
    public final int a;

    public i1_2(int resultCode) {
        this.a = resultCode;
    }

    public Bundle b() {
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", a);
        return bundle;
    }
}
