package kotlin.text;

import java.util.List;

/**
 * Minified helper: text checks the code calls under this name; each hands on to the Kotlin
 * standard library.
 */
public final class s {

    private s() {
    }

    /** Whether text contains other, optionally ignoring case. */
    public static boolean g0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /**
     * The parts of text between the delimiters, as split with its defaults (the mask marks which
     * arguments were left to their defaults: case is kept, and limit 0 means no limit).
     */
    public static List<String> H0(CharSequence text, String[] delimiters, int limit, int defaultsMask) {
        return StringsKt.split(text, delimiters, false, limit);
    }

    /** A count as decimal text, for log lines that give a value's length rather than the value. */
    public static String w0(int count) {
        return String.valueOf(count);
    }
}
