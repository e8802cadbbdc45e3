// Stand-in for media3-session's MediaControllerStub (obfuscated name).
package s1;

import android.os.Bundle;

public class Y_2 implements k_2 {
    @Override
    public void j(int sequence, Bundle connectionResult) {
    }

    @Override
    public void b(int sequence) {
    }
}
