/*
 * Writes log lines to logcat under a tag prefixed with Cmc/, with the calling method's name in
 * front of the message. Error, info, warning and s lines are also sent on to the companion
 * service. Error, info and warning messages pass through applyPatterns first. Debug and s output
 * appear only on eng builds, while v and entry always print but are never sent.
 */
package com.samsung.android.waterplugin.cmc.log;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.uhm.framework.HostManagerConnector;
import com.samsung.android.waterplugin.CompanionServiceClient;

public class Logger {
    public static void e(String programTag, String message) {
        String tag = "Cmc/" + programTag;
        message = getMethodName() + "() " + applyPatterns(message);
        Log.e(tag, message);
        record("E", tag, message);
    }

    public static void e(String programTag, String message, Throwable throwable) {
        String tag = "Cmc/" + programTag;
        message = getMethodName() + "() " + applyPatterns(message);
        Log.e(tag, message, throwable);
        record("E", tag, message);
    }

    // Masks Bluetooth addresses outside of eng builds
    private static String applyPatterns(String message) {
        if (SharedCommonUtils.isEngBuild() || TextUtils.isEmpty(message)) {
            return message;
        }
        return com.samsung.android.plugin.sharedlib.cmc.log.Logger.BT_ADDRESS_PATTERN.matcher(message).replaceAll("##:##:##:##:");
    }

    public static void d(String programTag, String message) {
        if (SharedCommonUtils.isEngBuild()) {
            String tag = "Cmc/" + programTag;
            int i;
            int n;
            if (message == null || message.length() <= 0) {
                Log.d(tag, getMethodName() + "() " + message);
            } else {
                // Long messages are printed in chunks of 1000 characters
                n = message.length() / 1000;
                // Example: a 2500-character message gives n = 2 and three lines covering 0–1000,
                // 1000–2000 and 2000–2500. A null or empty message is printed once as it is.
                for (i = 0; i <= n; i++) {
                    Log.d(tag, getMethodName() + "() " + message.substring(i * 1000, Math.min((i + 1) * 1000, message.length())));
                }
            }
        }
    }

    public static void entry(String programTag) {
        Log.d("Cmc/" + programTag, getMethodName() + "()");
    }

    // Index 2 is the method that called the logging method
    private static String getMethodName() {
        // Frame 0 is this method and frame 1 is the public logging method. Calling getMethodName
        // through an extra helper would therefore report the wrong method.
        StackTraceElement[] ste = new Throwable().getStackTrace();
        return ste[2].getMethodName();
    }

    /**
     * Keeps the first third of the id, rounded down, and appends xxx. A 9-character id becomes its
     * first 3 characters plus xxx, and a 1- or 2-character id becomes just xxx.
     */
    public static String hide(String id) {
        if (SharedCommonUtils.isEngBuild() || id == null || id.isEmpty()) {
            return id;
        }
        return id.substring(0, id.length() / 3) + "xxx";
    }

    public static void i(String programTag, String message) {
        String tag = "Cmc/" + programTag;
        message = getMethodName() + "() " + applyPatterns(message);
        Log.i(tag, message);
        record("I", tag, message);
    }

    /**
     * Does nothing when the service is not bound. A failing call is written with Log directly, so
     * it cannot loop back into record.
     */
    private static void record(String type, String programTag, String message) {
        HostManagerConnector connector = CompanionServiceClient.connector;
        try {
            ICompanionServiceInterface companionService = connector.companionService;
            if (companionService != null) {
                companionService.CMCLogging(type, programTag, message);
            }
        } catch (Exception e) {
            Log.e(CompanionServiceClient.TAG, "ERROR on CMCLogging e = : " + e.getMessage());
        }
    }

    /**
     * Unlike w, the message is not masked, and outside eng builds nothing is printed or recorded.
     */
    public static void s(String tag, String message) {
        if (SharedCommonUtils.isEngBuild()) {
            tag = "Cmc/" + tag;
            message = getMethodName() + "() " + message;
            Log.w(tag, message);
            record("W", tag, message);
        }
    }

    public static void v(String programTag, String message) {
        Log.v("Cmc/" + programTag, getMethodName() + "() " + message);
    }

    public static void w(String programTag, String message) {
        String tag = "Cmc/" + programTag;
        message = getMethodName() + "() " + applyPatterns(message);
        Log.w(tag, message);
        record("W", tag, message);
    }
}
