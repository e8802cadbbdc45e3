// Stand-in for kotlin.text's String.equals(other, ignoreCase = true) (obfuscated name), written in Java to stay out of Kotlin's package rule.
package kotlin.text;

public final class r_2 {
    public static boolean f(String value, String other) {
        return value != null && value.equalsIgnoreCase(other);
    }
}
