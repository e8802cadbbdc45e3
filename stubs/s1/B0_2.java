// Stand-in for media3-session's MediaSessionServiceLegacyStub (obfuscated name): D is its session.
package s1;

public class B0_2 {
    public p0_2 D;
}
