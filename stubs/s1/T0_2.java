// Stand-in for media3-session's MediaSessionStub (obfuscated name): v the connected controllers, w the pending ones.
package s1;

import java.util.HashSet;
import java.util.Set;

public class T0_2 {
    public W1.i v = new W1.i();
    public Set<h0_2> w = new HashSet<>();

    public Object x0(Object playerInfo) {
        return playerInfo;
    }
}
