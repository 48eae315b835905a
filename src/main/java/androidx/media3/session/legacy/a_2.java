package androidx.media3.session.legacy;

import android.content.Context;
import android.graphics.Paint;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import android.util.TypedValue;
import android.util.Log;

/**
 * Short paint, string and log helpers the app's code calls under this name.
 */
public final class a_2 {
    private a_2() {
    }

    /** A new Paint, anti-aliased when asked. */
    public static Paint g(boolean antiAlias) {
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        return paint;
    }

    /** sb + the string resource. */
    public static String j(Context context, int resId, StringBuilder sb) {
        return sb.append(context.getString(resId)).toString();
    }

    /** a + b + c + d. */
    public static String n(String a, String b, Object c, String d) {
        return a + b + c + d;
    }

    /** sb + value + close. */
    public static String o(StringBuilder sb, Object value, char close) {
        return sb.append(value).append(close).toString();
    }

    /** Logs message + value under tag. */
    public static void u(Object value, String message, String tag) {
        AppLog.debug(tag, message + value);
    }

    /** Logs sb + value under tag. */
    public static void C(StringBuilder sb, Object value, String tag) {
        AppLog.debug(tag, sb.append(value).toString());
    }

    /** The value in the given TypedValue unit (1 is dip), in pixels. */
    public static float a(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static float a(Context context, int unit, int value) {
        return a(context, unit, (float) value);
    }

    /** One step of a data-class hash: (hash + hash of value) times multiplier. */
    public static int b(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** A builder holding first + value + second + value2 + third. */
    public static StringBuilder q(String first, float value, String second, float value2, String third) {
        return new StringBuilder(first).append(value).append(second).append(value2).append(third);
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
