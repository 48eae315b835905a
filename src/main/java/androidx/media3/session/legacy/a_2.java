package androidx.media3.session.legacy;

import android.util.Log;

/** Minified helper: hash steps, string builders and a log line with a number. */
public final class a_2 {
    private a_2() {
    }

    /** One step of a data-class hash: (hash + hash of value) times multiplier. */
    public static int b(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static StringBuilder q(String first, float value, String second, float value2, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(value);
        sb.append(second);
        sb.append(value2);
        sb.append(third);
        return sb;
    }

    public static String n(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static void u(int value, String message, String tag) {
        Log.e(tag, message + value);
    }
}
