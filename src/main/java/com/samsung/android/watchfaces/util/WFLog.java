/*
 * Sends messages to android.util.Log under one shared tag, with the caller's tag put in brackets
 * at the start of the message text. The shared tag starts as "Watchface", and setGlobalTag changes
 * it for every later call from any caller. The String overloads log on every build. The Supplier
 * overloads of d and v log only on builds whose type is "eng", so on other builds their message is
 * never built.
 */
package com.samsung.android.watchfaces.util;

import android.os.Build;
import android.util.Log;

import java.util.function.Supplier;
import java.util.regex.Pattern;

public class WFLog {
    private static final String DEFAULT_TAG = "Watchface";
    private static final String SEM_D_LOG_ENABLED = "0xFFFFFFFF";
    private static final String SEM_LOG_LEVEL = "persist.log.semlevel";
    /**
     * True for any Build.TYPE other than exactly "eng", such as "user" or "userdebug".
     */
    private static boolean isUserBinary = !"eng".equals(Build.TYPE);
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");
    /**
     * True only on "eng" builds, and read by the Supplier overloads.
     */
    private static final boolean PRINT_D_LOG = !isUserBinary;
    private static final boolean PRINT_SECURE_LOG = isUserBinary;
    private static String globalTag = DEFAULT_TAG;

    static {
        Log.i("WFLog", "P ");
    }

    private WFLog() {
    }

    public static void setGlobalTag(String tag) {
        globalTag = tag;
    }

    public static void d(final String tag, final String message) {
        // For example, d("Net", "start") logs "[Net] start" at debug level under the current
        // shared tag.
        Log.d(globalTag, "[" + tag + "] " + message);
    }

    public static void e(final String tag, final String message) {
        Log.e(globalTag, "[" + tag + "] " + message);
    }

    public static void i(final String tag, final String message) {
        Log.i(globalTag, "[" + tag + "] " + message);
    }

    public static void v(final String tag, final String message) {
        Log.v(globalTag, "[" + tag + "] " + message);
    }

    public static void w(final String tag, final String message) {
        Log.w(globalTag, "[" + tag + "] " + message);
    }

    public static void v(final String tag, Supplier<String> messageSupplier) {
        // The supplier is called only inside this check, so building the message costs nothing
        // when debug output is off.
        if (PRINT_D_LOG) {
            Log.v(globalTag, "[" + tag + "] " + messageSupplier.get());
        }
    }

    public static void w(final String tag, final String message, final Throwable throwable) {
        Log.w(globalTag, "[" + tag + "] " + message, throwable);
    }

    public static void d(final String tag, Supplier<String> messageSupplier) {
        if (PRINT_D_LOG) {
            Log.d(globalTag, "[" + tag + "] " + messageSupplier.get());
        }
    }

    public static void e(final String tag, final String message, final Throwable throwable) {
        Log.e(globalTag, "[" + tag + "] " + message, throwable);
    }

    public static void i(final String tag, final String message, final Throwable throwable) {
        Log.i(globalTag, "[" + tag + "] " + message, throwable);
    }
}
