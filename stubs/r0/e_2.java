// Stand-in for media3's Consumer (obfuscated name).
package r0;

public interface e_2 {
    void accept(Object value);
}
