// Stand-in for media3-session's PlayerWrapper (obfuscated name).
package s1;

public class b1_2 {
    public Object H() {
        return null;
    }

    public Object t0() {
        return null;
    }
}
