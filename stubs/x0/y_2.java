// Stand-in for media3's DefaultAudioSink (obfuscated name): the shared release-executor lock, count and executor.
package x0;

import java.util.concurrent.ExecutorService;

public class y_2 {
    public static final Object k0 = new Object();
    public static int m0;
    public static ExecutorService l0;
}
