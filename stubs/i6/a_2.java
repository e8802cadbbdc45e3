// Stand-in for R8-merged statics: Guava's Futures.getDone and Kotlin's enumEntries (over the app's EnumEntriesList).
package i6;

import app.enums.EnumEntriesList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class a_2 {
    /**
     * Waits on an unfinished future, where Guava's getDone throws IllegalStateException.
     */
    public static Object q(Future<?> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object m(Enum[] entries) {
        return new EnumEntriesList(entries);
    }
}
