// Stand-in for media3-session's MediaControllerListener (obfuscated name); g is onConnected.
package s1;

public class c0_2 {
    public void g(boolean playing) {
    }
}
