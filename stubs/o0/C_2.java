// Stand-in for media3's MediaItem (obfuscated name); a type only.
package o0;

public class C_2 {
}
