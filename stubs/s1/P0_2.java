// Stand-in for media3-session's controller callback (obfuscated name): n is its controller binder.
package s1;

public class P0_2 {
    public android.os.IInterface n;
}
