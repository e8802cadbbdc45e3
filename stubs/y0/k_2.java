// Stand-in for media3's DrmSessionEventListener.EventDispatcher (obfuscated name): window index a, media period id b.
package y0;

public class k_2 {
    public int a;
    public C0.C_2 b;
}
