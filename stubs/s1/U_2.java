// Stand-in for media3-session's MediaControllerImplBase (obfuscated name): x is the session binder, c the controller stub.
package s1;

import android.os.Bundle;
import android.os.RemoteException;

public class U_2 {
    public Session x;
    public Y_2 c = new Y_2();

    public interface Session {
        void l(k_2 caller, int sequence, Bundle result) throws RemoteException;
    }
}
