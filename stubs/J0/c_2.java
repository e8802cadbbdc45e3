// Stand-in for media3's AudioSink.AudioTrackConfig (obfuscated name); a type only.
package J0;

public class c_2 {
}
