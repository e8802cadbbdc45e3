// Stand-in for media3-session's MediaSession (obfuscated name); a type only.
package s1;

public class j0_2 {
}
