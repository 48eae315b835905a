package kotlin.text;

/**
 * Minified helper: text edits and checks the code calls under this name; each hands on to the
 * Kotlin standard library.
 */
public final class A {

    private A() {
    }

    /** Whether text ends with suffix, optionally ignoring case. */
    public static boolean S(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** Whether text starts with prefix, optionally ignoring case. */
    public static boolean d0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** The text with every oldValue replaced by newValue, optionally ignoring case. */
    public static String Y(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
