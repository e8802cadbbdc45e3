// Stand-in for media3-session's IMediaController (obfuscated name): j is onConnected, b is onDisconnected.
package s1;

import android.os.Bundle;
import android.os.RemoteException;

public interface k_2 {
    void j(int sequence, Bundle connectionResult) throws RemoteException;

    void b(int sequence) throws RemoteException;
}
