package androidx.browser.trusted;

import android.util.Log;

/** Minified helper: string joins and a log line built from two parts. */
public final class c {
    private c() {
    }

    public static String B(String first, String second) {
        return first + second;
    }

    public static String f(String first, String second) {
        return first + second;
    }

    public static String D(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String l(StringBuilder sb, String suffix, float value) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void x(String message, String value, String tag) {
        Log.e(tag, message + value);
    }
}
