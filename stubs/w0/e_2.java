// Stand-in for media3's DefaultAnalyticsCollector (obfuscated name); M is onDrmSessionAcquired.
package w0;

public class e_2 implements y0.l_2 {
    @Override
    public void M(int windowIndex, C0.C_2 mediaPeriodId, int state) {
    }
}
