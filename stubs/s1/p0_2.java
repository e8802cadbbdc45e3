// Stand-in for media3-session's MediaSessionImpl (obfuscated name): i() is isReleased, l() onConnectOnHandler.
package s1;

import android.os.Bundle;

public class p0_2 {
    public Object u;
    public Object B;
    public Object C;
    public Object r;
    public Object D;
    public b1_2 t = new b1_2();
    public Extras j = new Extras();
    public z0_2 h = new z0_2();
    public boolean A;
    public Object e = new Object();

    /**
     * Always false, where media3's session reports true after release().
     */
    public boolean i() {
        return false;
    }

    public f0_2 l(h0_2 controller) {
        return new f0_2();
    }

    public static boolean j(h0_2 controller) {
        return false;
    }

    public static class Extras {
        public Values a = new Values();
    }

    public static class Values {
        public Bundle h = new Bundle();
    }
}
