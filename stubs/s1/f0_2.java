// Stand-in for media3-session's MediaSession.ConnectionResult (obfuscated name).
package s1;

public class f0_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
