package androidx.browser.trusted;

import android.util.Log;

import java.util.List;

/**
 * Short string helpers the app's code calls under this name: each joins its values and texts in
 * the order shown on its line.
 */
public final class c {
    private c() {
    }

    /** sb + a + b. */
    public static String D(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** A builder holding text. */
    public static StringBuilder s(String text) {
        return new StringBuilder(text);
    }

    /** a + b. */
    public static String f(String a, Object b) {
        return a + b;
    }

    /** a + b. */
    public static String B(String a, String b) {
        return a + b;
    }

    /** The five values joined in order (a null as "null"). */
    public static String C(Object a, Object b, Object c, Object d, Object e) {
        return String.valueOf(a) + b + c + d + e;
    }

    /** The parts joined in order. */
    public static String g(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** prefix + name + mid + value + suffix: a message naming something and then its value. */
    public static String d(Object value, String prefix, Object name, String mid, String suffix) {
        return prefix + name + mid + value + suffix;
    }

    /** p1 + x + p2 + y + p3, e.g. "(3,4)". */
    public static String b(Object x, Object y, String p1, String p2, String p3) {
        return n(x, y, p1, p2, p3).toString();
    }

    /** A builder holding p1 + x + p2 + y + p3, for more to be appended. */
    public static StringBuilder n(Object x, Object y, String p1, String p2, String p3) {
        return new StringBuilder(p1).append(x).append(p2).append(y).append(p3);
    }

    /** A builder holding p1 + x + p2 + y + p3, the parts in reading order. */
    public static StringBuilder u(String p1, Object x, String p2, Object y, String p3) {
        return n(x, y, p1, p2, p3);
    }

    /** A builder holding prefix + value + suffix. */
    public static StringBuilder o(Object value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** prefix + value, e.g. "_id=" + 5. */
    public static String e(Object value, String prefix) {
        return prefix + value;
    }

    /** sb + value + suffix. */
    public static String l(StringBuilder sb, String suffix, Object value) {
        return sb.append(value).append(suffix).toString();
    }

    /** sb + value + close. */
    public static String k(StringBuilder sb, String value, char close) {
        return sb.append(value).append(close).toString();
    }

    /** A number with its unit and then a label after the separator, e.g. "45° NE". */
    public static String c(Object number, Object label, String separator, String unit) {
        return new StringBuilder().append(number).append(unit).append(separator).append(label).toString();
    }

    /** The element n places from the end: a(1, list) is the last one. */
    public static Object a(int n, List<?> list) {
        return list.get(list.size() - n);
    }

    /** Logs prefix + value as a warning under tag. */
    public static void x(String prefix, Object value, String tag) {
        Log.w(tag, prefix + value);
    }

    /** Logs the four parts joined, as an error under tag. */
    public static void y(String a, Object b, String c, Object d, String tag) {
        Log.e(tag, a + b + c + d);
    }

    /** Logs sb + suffix under tag, at debug level. */
    public static void z(StringBuilder sb, String suffix, String tag) {
        Log.d(tag, sb.append(suffix).toString());
    }
}
