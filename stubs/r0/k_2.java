// Stand-in for media3's ListenerSet.Event (obfuscated name).
package r0;

public interface k_2 {
    void invoke(Object listener);
}
