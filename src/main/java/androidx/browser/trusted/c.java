package androidx.browser.trusted;

/**
 * Minified helper: string building the code calls under this name.
 */
public final class c {

    private c() {
    }

    /** The two strings joined. */
    public static String B(String first, String second) {
        return first + second;
    }
}
