// Stand-in for a media3 merged-lambda Runnable (obfuscated name); kind 14 tells the audio-sink listener its track was released.
package r0;

public final class n_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object argument;

    public n_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 14) {
            ((k2.a_2) target).onAudioTrackReleased((J0.c_2) argument);
        }
    }
}
