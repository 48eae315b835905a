package unnamed;

import android.content.IntentFilter;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.util.List;

/**
 * Small string and list helpers shared by the app's code: each joins its arguments in the order
 * the call sites read them.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** The character n places from the end of text (1 is the last one). */
    public static char charFromEnd(int n, String text) {
        return charAt(n, text);
    }

    /** Joins the parts' string forms in order. */
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    /** prefix + value: the value is given first, e.g. concat(7, "_id = ") gives "_id = 7". */
    public static String concat(int value, String prefix) {
        return format(value, prefix);
    }

    /** prefix + value + suffix, e.g. concat(2, "size = [", "]") gives "size = [2]". */
    public static String concat(int value, String prefix, String suffix) {
        return withNumber(value, prefix, suffix);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    /** A builder that already holds the parts in order. */
    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    public static StringBuilder builderOf(Object... parts) {
        return newBuilder(parts);
    }

    /** prefix, then the number, then suffix: builderOf(7, "id:", " content:") holds "id:7 content:". */
    public static StringBuilder builderOf(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** prefix + number + suffix, e.g. an asset name "..._num_3.png". */
    public static String withNumber(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatNumbered(int value, String prefix, String suffix) {
        return withNumber(value, prefix, suffix);
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** Appends the value and then the suffix to sb and returns the whole text: "95" + "%". */
    public static String build(StringBuilder sb, String suffix, int value) {
        return sb.append(value).append(suffix).toString();
    }

    public static String buildString(StringBuilder sb, String suffix, int value) {
        return build(sb, suffix, value);
    }

    public static String formatPercent(StringBuilder sb, String suffix, int value) {
        return build(sb, suffix, value);
    }

    public static String appendValueWithSuffix(StringBuilder sb, String suffix, int value) {
        return build(sb, suffix, value);
    }

    /** Appends first and then second to sb and returns the whole text. */
    public static String appendAndBuild(StringBuilder sb, Object first, Object second) {
        return sb.append(first).append(second).toString();
    }

    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        return sb.append(value).append(close).toString();
    }

    /** Moves from start toward end by fraction and adds offset: (end - start) * fraction + offset. */
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    /** The element n places from the end: fromEnd(1, list) is the last one. */
    public static Object fromEnd(int n, List<?> list) {
        return list.get(list.size() - n);
    }

    public static Object getFromEnd(int n, List<?> list) {
        return fromEnd(n, list);
    }

    public static Object g(int n, List<?> list) {
        return fromEnd(n, list);
    }

    /** The character n places from the end of text. */
    public static char charAt(int n, String text) {
        return text.charAt(text.length() - n);
    }

    public static IntentFilter newIntentFilter(String action) {
        return new IntentFilter(action);
    }

    /** Logs the text in sb followed by the value, under tag. */
    public static void logWithValue(StringBuilder sb, String tag, int value) {
        AppLog.debug(tag, sb.append(value).toString());
    }

    /** Logs prefix followed by the value, under tag. */
    public static void logValue(int value, String prefix, String tag) {
        AppLog.debug(tag, prefix + value);
    }

    /** Throws when a registered listener entry is null. */
    public static void checkListener(Object listener) {
        if (listener == null) {
            throw new NullPointerException("listener is null");
        }
    }

    /** prefix + text + middle + value. */
    public static String format(int value, String prefix, String text, String middle) {
        return prefix + text + middle + value;
    }

    /** prefix + value, e.g. the bundle key "btn1_link0". */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String formatErrorCode(int code, String prefix) {
        return prefix + code;
    }

    /** prefix + index, e.g. the bundle key "click_link2". */
    public static String indexed(int index, String prefix) {
        return prefix + index;
    }

    /** Logs the three texts joined, under tag. */
    public static void log(String first, String second, String third, String tag) {
        AppLog.debug(tag, first + second + third);
    }

    /**
     * The report forms' bindings cast their item's data to a type this tree doesn't hold, so
     * only an unset (null) data passes; any other data fails the cast.
     */
    public static void checkData(Object data) {
        if (data != null) {
            throw new ClassCastException(data.getClass().getName());
        }
    }

    /** Appends value to message and logs the result under tag at info level. */
    public static void appendAndLog(String tag, StringBuilder message, Object value) {
        android.util.Log.i(tag, message.append(value).toString());
    }

    public static void appendAndLog(StringBuilder message, String tag, Object value) {
        appendAndLog(tag, message, value);
    }
}
