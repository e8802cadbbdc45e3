// Stand-in for kotlin.collections' CollectionsKt.shuffled (obfuscated name), written in Java to stay out of Kotlin's package rule.
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class t_2 {
    public static <T> List<T> b(List<? extends T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return copy;
    }
}
