// Stand-in for media3-session's in-process binder (obfuscated name), carrying a connection state.
package s1;

public class h_2 extends android.os.Binder {
    public final i state;

    public h_2(i state) {
        this.state = state;
    }
}
