// Stand-in for media3-session's MediaSession.ControllerInfo (obfuscated name): d its callback, c its interface version.
package s1;

public class h0_2 {
    public Object d;
    public int c;
}
