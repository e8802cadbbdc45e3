// Stand-in for media3's MediaSource.MediaPeriodId (obfuscated name); a type only.
package C0;

public class C_2 {
}
