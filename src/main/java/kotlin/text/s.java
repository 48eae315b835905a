package kotlin.text;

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
}
