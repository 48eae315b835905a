package androidx.constraintlayout.widget;

import android.text.TextUtils;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.io.File;

/**
 * Short string, file and log helpers the app's code calls under this name.
 */
public final class a_2 {
    private a_2() {
    }

    /** An asset name: prefix + number + variant + suffix, e.g. "..._num_3_shadow.png". */
    public static String g(int number, String prefix, String variant, String suffix) {
        return prefix + number + variant + suffix;
    }

    /** The four parts joined: a + b + c + d, e.g. "Mcc : " + mcc + ", Mnc : " + mnc. */
    public static String n(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** True when a file or folder exists at path; false for a null or empty path. */
    public static boolean A(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** text less its last cut characters, from start: d(4, 0, "a.png") is "a". */
    public static String d(int cut, int start, String text) {
        return text.substring(start, text.length() - cut);
    }

    /** sb + mid + value + end. */
    public static String h(long value, String mid, String end, StringBuilder sb) {
        return sb.append(mid).append(value).append(end).toString();
    }

    /** The five parts joined in order. */
    public static String t(Object a, String b, Object c, String d, Object e) {
        return "" + a + b + c + d + e;
    }

    /** Logs message + value as a warning under tag. */
    public static void y(String message, Object value, String tag) {
        AppLog.warn(tag, message + value);
    }

    /** Logs the four parts joined, as information under tag. */
    public static void z(String a, Object b, String c, Object d, String tag) {
        AppLog.info(tag, a + b + c + d);
    }

    /** A labelled pair: firstLabel + first + ", " + secondLabel + second. */
    public static String e(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + ", " + secondLabel + second;
    }

    /** The builder's text with three more parts appended, e.g. a path from its separators. */
    public static String r(StringBuilder sb, Object a, Object b, Object c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /** The message followed by the value, e.g. a prefix and the tag that was received. */
    public static String k(Object value, String message) {
        return message + value;
    }

    /** Logs message + value as information under tag. */
    public static void v(Object value, String message, String tag) {
        AppLog.info(tag, message + value);
    }
}
