// Stand-in for Guava's ListenableFuture (obfuscated name), over the served listenablefuture interface.
package P4;

public interface w_2<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
