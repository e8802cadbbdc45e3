// Stand-in for media3's DrmSessionEventListener (obfuscated name); M is onDrmSessionAcquired.
package y0;

public interface l_2 {
    void M(int windowIndex, C0.C_2 mediaPeriodId, int state);
}
