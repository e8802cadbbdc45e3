// Stand-in for a media3-session controller record (obfuscated name); a type only.
package s1;

public class f_2 {
}
