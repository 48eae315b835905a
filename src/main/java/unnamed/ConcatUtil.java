package unnamed;

import android.util.Log;

/**
 * String helpers of the message companion: the value is given first and goes after its prefix,
 * e.g. concat(7, "_id=") gives "_id=7".
 */
public final class ConcatUtil {
    private ConcatUtil() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Logs prefix and value under tag at info level. */
    public static void logConcat(int value, String prefix, String tag) {
        Log.i(tag, prefix + value);
    }
}
