/*
 * Wraps android.util.Log so that message text is masked before it is written: any run of four
 * two-digit hex groups, each ending in ':' or '-', becomes "##:##:##:##:". Null or empty messages
 * skip the regex and are passed on unchanged. Each logging method returns whatever the matching
 * android.util.Log call returns, and d2 adds a debug call that writes only on "eng" builds.
 */
package com.samsung.android.plugin.sharedlib.log;

import android.os.Build;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class Log {

    // Matches the first four octets of a Bluetooth address so they can be masked in log output.
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");
    /**
     * True for every build type except "eng", so d2 writes nothing on any other build.
     */
    private static final boolean isUserBinary = !Build.TYPE.equals("eng");

    public static int d(String s, String s1) {
        // Example: "dev AA:BB:CC:DD:EE:FF" logs as "dev ##:##:##:##:EE:FF", so the last two octets
        // stay visible and '-' separators are rewritten as ':'. The isEmpty check comes first
        // because Pattern.matcher throws on a null input.
        return android.util.Log.d(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"));
    }

    public static int e(String s, String s1) {
        return android.util.Log.e(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"));
    }

    public static int i(String s, String s1) {
        return android.util.Log.i(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"));
    }

    public static int v(String s, String s1) {
        return android.util.Log.v(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"));
    }

    public static int w(String s, String s1) {
        return android.util.Log.w(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"));
    }

    public static int d(String s, String s1, Throwable throwable) {
        return android.util.Log.d(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"), throwable);
    }

    public static int e(String s, String s1, Throwable throwable) {
        return android.util.Log.e(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"), throwable);
    }

    public static int i(String s, String s1, Throwable throwable) {
        return android.util.Log.i(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"), throwable);
    }

    public static int v(String s, String s1, Throwable throwable) {
        return android.util.Log.v(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"), throwable);
    }

    public static int w(String s, String s1, Throwable throwable) {
        return android.util.Log.w(s, TextUtils.isEmpty(s1) ? s1 : btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"), throwable);
    }

    /**
     * There is no message here, so nothing is masked and the throwable is logged as given.
     */
    public static int w(String s, Throwable throwable) {
        return android.util.Log.w(s, throwable);
    }

    /**
     * Blocks instantiation, since every member is static.
     */
    private Log() {
    }

    public static final int LOG_ID_MAIN = 0;
    public static final int LOG_ID_RADIO = 1;
    public static final int LOG_ID_EVENTS = 2;
    public static final int LOG_ID_SYSTEM = 3;
    public static final int LOG_ID_CRASH = 4;

    /**
     * Same numbers as the android.util.Log priority levels.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    // Debug output that is only written on "eng" builds.
    public static void d2(String s, String s1) {
        // Unlike d, an empty or null message is dropped rather than forwarded.
        if (!TextUtils.isEmpty(s1) && !isUserBinary) {
            android.util.Log.d(s, btAddressPattern.matcher(s1).replaceAll("##:##:##:##:"));
        }
    }
}
