// Stand-in for kotlin.collections' ArraysKt.getOrNull (obfuscated name, arguments swapped), written in Java to stay out of Kotlin's package rule.
package kotlin.collections;

public final class p_2 {
    public static <T> T n(int index, T[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
