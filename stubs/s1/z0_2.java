// Stand-in for media3-session's MediaSessionLegacyStub (obfuscated name): k is the session compat, F sets its queue.
package s1;

import java.util.List;

public class z0_2 {
    public t1.B_2.Compat k = new t1.B_2.Compat();

    public static void F(t1.B_2.Compat sessionCompat, List<?> queue) {
        sessionCompat.queue = queue;
    }
}
