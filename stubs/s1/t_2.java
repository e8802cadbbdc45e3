// Stand-in for media3-session's MediaController (obfuscated name); R is addListener.
package s1;

public class t_2 {
    public Timeline getCurrentTimeline() {
        return new Timeline();
    }

    public int getPlaybackState() {
        return 1;
    }

    public void R(c0_2 listener) {
    }

    public static class Timeline {
        public boolean q() {
            return true;
        }
    }
}
