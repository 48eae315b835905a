package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

/** Minified helpers of the project: the members its Kotlin callers use. */
public final class t {
    private t() {
    }

    /** Builds a string of the given expected length (a generated adapter's name). */
    public static String i(int capacity, String text) {
        return new StringBuilder(capacity).append(text).toString();
    }

    /** Stores an int under a key. */
    public static void u(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Checks two parameters for null by name and gives the second one as text. */
    public static String l(Object first, Object second, String firstName, String secondName) {
        if (first == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + firstName);
        }
        if (second == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + secondName);
        }
        return String.valueOf(second);
    }

    /** Appends first, the value and second to sb, e.g. "_" + 7 + "_". */
    public static void t(long value, String first, String second, StringBuilder sb) {
        sb.append(first).append(value).append(second);
    }
}
