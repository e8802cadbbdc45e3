// Stand-in for a media3-session legacy-stub callback (obfuscated name): x is its legacy stub.
package s1;

public class x0_2 {
    public Object x;
}
