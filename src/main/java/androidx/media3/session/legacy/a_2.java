package androidx.media3.session.legacy;

import android.util.Log;

/**
 * Minified helper: joins text pieces for logs and messages.
 */
public final class a_2 {
    private a_2() {
    }

    /** Logs prefix and exception as an error under tag. */
    public static void w(String prefix, String tag, Exception e) {
        Log.e(tag, prefix + e);
    }

    /** Logs prefix and value under tag. */
    public static void x(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** Logs the four pieces, joined, under tag. */
    public static void z(String a, Object b, String c, Object d, String tag) {
        Log.d(tag, a + b + c + d);
    }

    /** Joins four pieces. */
    public static String m(String a, Object b, String c, Object d) {
        return a + b + c + d;
    }

    /** Appends four pieces to the builder. */
    public static void D(StringBuilder sb, Object a, String b, Object c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
