// Stand-in for media3-session's SequencedFutureManager (obfuscated name); a() is the next sequence number.
package s1;

public class d1_2 {
    private int next;

    public int a() {
        return next++;
    }
}
