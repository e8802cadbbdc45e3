// Stand-in for media3-session's ConnectedControllersManager (obfuscated name): u its lock.
package W1;

import android.os.IBinder;
import s1.d1_2;
import s1.f_2;
import s1.h0_2;

public class i {
    public final Object u = new Object();

    public void m(f_2 item) {
    }

    public boolean w(h0_2 controller) {
        return false;
    }

    public void g(IBinder binder, h0_2 controller, Object sessionCommands, Object playerCommands) {
    }

    public d1_2 v(h0_2 controller) {
        return null;
    }
}
