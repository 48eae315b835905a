package kotlin.text;

/**
 * Minified helper: the indent trimming the code calls under this name; it hands on to the Kotlin
 * standard library.
 */
public final class t {

    private t() {
    }

    /** The text with its common minimal indent removed, as String.trimIndent(). */
    public static String J(String text) {
        return StringsKt.trimIndent(text);
    }
}
