package com.google.android.gms.internal.wear_companion;

import android.content.Context;
import android.util.Log;
import android.content.SharedPreferences;
import android.os.Bundle;

/** Minified helper: a debug line of a label and a value; and text building calls. */
public final class zt {
    private zt() {
    }

    public static void B(String message, String tag, boolean value) {
        Log.d(tag, message + value);
    }

    /** Logs prefix and flag under tag. */
    public static void y(String prefix, String tag, boolean value) {
        Log.i(tag, prefix + value);
    }

    /** Appends the exception to the builder and logs it as an error under tag. */
    public static void u(Exception e, StringBuilder sb, String tag) {
        sb.append(e);
        Log.e(tag, sb.toString());
    }

    /** A bundle of two entries. */
    public static Bundle e(String key1, Object value1, String key2, Object value2) {
        Bundle bundle = new Bundle();
        put(bundle, key1, value1);
        put(bundle, key2, value2);
        return bundle;
    }

    private static void put(Bundle bundle, String key, Object value) {
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else {
            bundle.putString(key, value.toString());
        }
    }

    /** A builder holding a, x, b, c and d in that order. */
    public static StringBuilder i(String a, String b, String c, String d, boolean x) {
        return new StringBuilder(a).append(x).append(b).append(c).append(d);
    }

    /** A builder holding a, x, b, y and c in that order. */
    public static StringBuilder j(String a, String b, boolean x, boolean y, String c) {
        return new StringBuilder(a).append(x).append(b).append(y).append(c);
    }

    /** Writes one string preference. */
    public static void q(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The input with every match of the regular expression replaced. */
    public static String f(String regex, CharSequence input, String replacement) {
        return input.toString().replaceAll(regex, replacement);
    }

    /** Appends the string resource, then the separator. */
    public static void p(Context context, int resId, StringBuilder sb, String separator) {
        sb.append(context.getString(resId)).append(separator);
    }

    /**
     * Logs prefix and value as one info line of the given logger (a watch status WSLog), through
     * its I(className, methodName, msg); a logger without it gets a plain info line.
     */
    public static void v(String prefix, Object value, Object log, String tag, String method) {
        String msg = prefix + value;
        try {
            log.getClass().getMethod("I", String.class, String.class, String.class).invoke(log, tag, method, msg);
        } catch (ReflectiveOperationException e) {
            Log.i(tag, method + " " + msg);
        }
    }

    /** Logs prefix, value, middle and flag under tag. */
    public static void w(String prefix, String value, String middle, String tag, boolean flag) {
        Log.i(tag, prefix + value + middle + flag);
    }
}
