// Stand-in for media3's AudioSink.Listener (obfuscated name).
package k2;

public interface a_2 {
    /**
     * Abstract here; media3 gives this listener method an empty default body.
     */
    void onAudioTrackReleased(J0.c_2 config);
}
