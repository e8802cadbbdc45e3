// Stand-in for media3's ListenerSet.ListenerHolder (obfuscated name): listener a, event flags b, c = flags changed, d = released.
package r0;

public class m_2 {
    public final Object a;
    public Flags b = new Flags();
    public boolean c;
    public boolean d;

    public m_2(Object listener) {
        this.a = listener;
    }

    public static class Flags {
        public void a(int flag) {
        }
    }
}
