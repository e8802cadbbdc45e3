// Stand-in for androidx.activity's ActivityResultRegistry (obfuscated name): request codes a, callbacks e, launched keys d, pending results g and f_3.
package f;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class h_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final List<String> d = new ArrayList<>();
    public final Map<String, Entry> e = new HashMap<>();
    public final Map<String, Object> f_3 = new HashMap<>();
    public final Bundle g = new Bundle();

    public static class Entry {
        public final Callback a;

        public Entry(Callback callback) {
            this.a = callback;
        }
    }

    public interface Callback {
        void b(Object result);
    }
}
