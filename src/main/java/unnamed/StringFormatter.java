package unnamed;

import android.util.Log;

/** Minified helper: the small string builders and checks that many classes share. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Throws when a registered listener entry is null. */
    public static void checkListener(Object listener) {
        if (listener == null) {
            throw new NullPointerException("listener is null");
        }
    }

    public static String format(int value, String prefix, String text, String middle) {
        return prefix + text + middle + value;
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String formatErrorCode(int code, String prefix) {
        return prefix + code;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String indexed(int index, String prefix) {
        return prefix + index;
    }

    public static void log(String first, String second, String third, String tag) {
        Log.i(tag, first + second + third);
    }
}
