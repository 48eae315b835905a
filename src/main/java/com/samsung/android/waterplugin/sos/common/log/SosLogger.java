/*
 * Static helpers that write to the Android log under one fixed tag, putting the caller's tag in
 * brackets before the message.
 */
package com.samsung.android.waterplugin.sos.common.log;

import android.util.Log;

import java.util.regex.Pattern;

public abstract class SosLogger {
    /**
     * Matches four hex byte pairs, each followed by a colon, underscore or hyphen.
     */
    public static final Pattern macAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}");

    public static void info(String tag, String msg) {
        Log.i("[GW_SOS_WP]", "[" + tag + "] " + msg);
    }

    public static void debug(String tag, String msg) {
        Log.d("[GW_SOS_WP]", "[" + tag + "] " + msg);
    }

    public static void error(String tag, String msg) {
        Log.e("[GW_SOS_WP]", "[" + tag + "] " + msg);
    }
}
