/*
 * Prefixes each eSIM log tag with "[ESIM]_" and masks hex-pair runs before passing messages to the
 * shared Log class. The dw, ew and iw variants instead send the masked text, a level string and
 * the bare class name to CompanionServiceClient.sInstance. convertLog separately hides all but the
 * last four characters of a value in non-debuggable builds.
 */
package com.samsung.android.waterplugin.esim.log;

import android.text.TextUtils;

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.plugin.sharedlib.log.Log;

import java.util.regex.Pattern;

public class EsimLog {
    private static final String MAIN_TAG = "[ESIM]_";

    /**
     * Goes through i, so debug messages appear at info level and are masked there a second time.
     */
    public static void d(String className, String log) {
        i(className, getPrivacyString(log));
    }

    public static void e(String className, String log) {
        Log.e(MAIN_TAG + className, getPrivacyString(log));
    }

    public static void i(String className, String log) {
        Log.i(MAIN_TAG + className, getPrivacyString(log));
    }

    public static void w(String className, String log) {
        Log.w(MAIN_TAG + className, getPrivacyString(log));
    }

    public static void w(String className, String log, Throwable throwable) {
        Log.w(MAIN_TAG + className, getPrivacyString(log), throwable);
    }

    public static int w(String className, Throwable throwable) {
        return Log.w(MAIN_TAG + className, throwable);
    }

    public static void dw(String className, String log) {
        CompanionServiceClient.sInstance.esimLongLifeLog("debug", className, getPrivacyString(log));
    }

    public static void ew(String className, String log) {
        CompanionServiceClient.sInstance.esimLongLifeLog("error", className, getPrivacyString(log));
    }

    public static void iw(String className, String log) {
        CompanionServiceClient.sInstance.esimLongLifeLog("info", className, getPrivacyString(log));
    }

    // Masks MAC-address-like sequences in log messages
    private static String getPrivacyString(String log) {
        // Four two-digit hex groups, each ending in ':' or '-', form one match: for example
        // "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF", while shorter runs are left alone.
        String regex = "([0-9A-Fa-f]{2}[:-]){4}";
        if (TextUtils.isEmpty(log)) {
            return log;
        }
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(log).replaceAll("##:##:##:##:");
    }

    public static String convertLog(String log) {
        if (SharedCommonUtils.DEBUGGABLE()) {
            return log;
        }
        // Reached only in non-debuggable builds, where empty input yields null; debuggable builds
        // return the input as is, even null.
        if (TextUtils.isEmpty(log)) {
            return null;
        }
        StringBuilder strBuilder = new StringBuilder(log);
        int length = strBuilder.length();
        // Leaves the last four characters visible, so "12345678" becomes "****5678", while a value
        // of four or fewer characters, such as "abcd", is masked completely.
        if (length > 4) {
            length -= 4;
        }
        for (int i = 0; i < length; i++) {
            strBuilder.setCharAt(i, '*');
        }
        return strBuilder.toString();
    }
}
