// Stand-in for media3-session's MediaSessionStub.SessionTask (obfuscated name).
package s1;

import java.util.List;

public interface R0_2 {
    void a(b1_2 player, h0_2 controller, List<?> items);
}
