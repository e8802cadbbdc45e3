// Stand-in for Guava's SettableFuture (obfuscated name), handing the work to androidx.concurrent's resolvable future.
package P4;

import androidx.concurrent.futures.AbstractResolvableFuture;

public class C_2<V> extends AbstractResolvableFuture<V> implements w_2<V> {
    public boolean k(V value) {
        return set(value);
    }

    public boolean l(Throwable throwable) {
        return setException(throwable);
    }
}
