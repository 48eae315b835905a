package com.samsung.android.companionservice.esimmanager.subscription.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionservice.esim.utils.CsEsimLog;

import java.lang.reflect.Method;

/**
 * The Class SubsLog provides the methods which are used to print the log for
 * eSIM.
 */
public class SubsLog {
    static final String TAG = "CompanionSubscription";
    /**
     * Both flags are fixed once, when the class loads.
     */
    private static final boolean SHIP_BUILD;
    private static final boolean ENG_BUILD;

    static {
        boolean shipBuildTemp;
        boolean engBuildTemp;
        try {
            // The property class is looked up by reflection, so a platform without it falls into
            // the catch below.
            Class<?> SemSystemProperties = Class
                    .forName("android.os.SemSystemProperties");
            Method getMethod = SemSystemProperties.getMethod("get", String.class, String.class);
            Object ret = getMethod.invoke(SemSystemProperties, "ro.product_ship",
                    "false");
            // Only the exact value "true" marks a ship build; the default "false" or any other
            // value does not.
            if ("true".equals(ret)) {
                shipBuildTemp = true;
            } else {
                shipBuildTemp = false;
            }

            // Only "eng" counts; other build types, such as "user" or "userdebug", are treated as
            // non-engineering.
            engBuildTemp = "eng".equals(Build.TYPE);
        } catch (Exception e) {
            // On any failure, this falls back to the most restrictive setting: s() is silenced and
            // privacyLog masks.
            shipBuildTemp = true;
            engBuildTemp = false;
        }

        SHIP_BUILD = shipBuildTemp;
        ENG_BUILD = engBuildTemp;
        Log.i(TAG, "Binary type [SHIP_BUILD: " + SHIP_BUILD + "], [ENG_BUILD: " + ENG_BUILD + "]");
    }

    /**
     * Prints error messages to the log.
     *
     * @param msg
     *            the msg
     */
    public static void e(String msg) {
        CsEsimLog.e(TAG, getClickableLogcatMessage(msg));
    }

    /**
     * Prints error messages to the log with StackTraceElement.
     *
     * @param msg
     *            the msg
     * @param stackElement
     *            the stackElement
     */
    public static void e(String msg, StackTraceElement stackElement) {
        CsEsimLog.e(TAG, getClickableLogcatMessage(msg, stackElement));
    }

    /**
     * Builds a clickable logcat message pointing at the caller of the log
     * method, or at its caller when logging through crossLog or eS9LogPrint.
     *
     * @param msg
     *            the msg
     * @return the clickable logcat message
     */
    private static String getClickableLogcatMessage(String msg) {
        // Walks the stack to the first frame named d, e, i, v, w or s, which is this class's
        // logging method. The frame after it is the caller whose location is reported.
        StackTraceElement[] stacktraceElement = Thread.currentThread().getStackTrace();
        int i = 0;
        while (true) {
            if (i >= stacktraceElement.length) {
                i = -1;
                break;
            }
            if (stacktraceElement[i].getMethodName().compareTo("d") == 0
                    || stacktraceElement[i].getMethodName().compareTo("e") == 0
                    || stacktraceElement[i].getMethodName().compareTo("i") == 0
                    || stacktraceElement[i].getMethodName().compareTo("v") == 0
                    || stacktraceElement[i].getMethodName().compareTo("w") == 0
                    || stacktraceElement[i].getMethodName().compareTo("s") == 0) {
                i = i + 1;
                break;
            }
            i++;
        }
        String className = stacktraceElement[i].getClassName();
        String fileName = className.substring(className.lastIndexOf(".") + 1);
        String methodName = stacktraceElement[i].getMethodName();
        String lineNumber = String.valueOf(stacktraceElement[i].getLineNumber());
        // These two methods act as wrappers, so one more frame is skipped to report their caller,
        // and the message is indented four spaces.
        if ("crossLog".equals(methodName) || "eS9LogPrint".equals(methodName)) {
            i++;
            className = stacktraceElement[i].getClassName();
            fileName = className.substring(className.lastIndexOf(".") + 1);
            methodName = stacktraceElement[i].getMethodName();
            lineNumber = String.valueOf(stacktraceElement[i].getLineNumber());
            StringBuilder logBuilder = new StringBuilder();
            // The message is padded to 100 columns so the location suffix lines up; longer
            // messages are not cut. The "(File.java:N)" form is what logcat tools turn into a
            // link. A file name is taken from the class's simple name, so "a.b.Outer$Inner" gives
            // "Outer$Inner.java".
            logBuilder.append(String.format("%-100s", "    " + msg))
                    .append("[at ").append(className)
                    .append(".").append(methodName)
                    .append("(").append(fileName).append(".java:")
                    .append(lineNumber).append(")]");
            return logBuilder.toString();
        } else {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(String.format("%-100s", msg)).append("[at ")
                    .append(className).append(".")
                    .append(methodName).append("(").append(fileName)
                    .append(".java:").append(lineNumber).append(")]");
            return logBuilder.toString();
        }
    }

    /**
     * Builds a clickable logcat message pointing at the given StackTraceElement.
     *
     * @param msg
     *            the msg
     * @param stackElement
     *            the stack element
     * @return the clickable logcat message
     */
    public static String getClickableLogcatMessage(String msg, StackTraceElement stackElement) {
        // Unlike the stack-walking overload, this reports exactly the element passed in.
        String className = stackElement.getClassName();
        String fileName = className.substring(className.lastIndexOf(".") + 1);
        String methodName = stackElement.getMethodName();
        String lineNumber = String.valueOf(stackElement.getLineNumber());

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(String.format("%-100s", msg)).append("[at ")
                .append(className).append(".")
                .append(methodName).append("(").append(fileName)
                .append(".java:").append(lineNumber).append(")]");
        return logBuilder.toString();
    }

    /**
     * Static methods only.
     */
    private SubsLog() {

    }

    /**
     * Prints debug messages to the log at information level.
     *
     * @param msg
     *            the msg
     */
    public static void d(String msg) {
        // Debug messages are written at info level.
        CsEsimLog.i(TAG, getClickableLogcatMessage(msg));
    }

    /**
     * Prints information messages to the log.
     *
     * @param msg
     *            the msg
     */
    public static void i(String msg) {
        CsEsimLog.i(TAG, getClickableLogcatMessage(msg));
    }

    /**
     * Checks if is engineering build.
     *
     * @return true, if is engineering build
     */
    public static boolean isEngBuild() {
        return ENG_BUILD;
    }

    /**
     * Checks if is ship build.
     *
     * @return true, if is ship build
     */

    public static boolean isShipBuild() {
        return SHIP_BUILD;
    }

    /**
     * Engineering build : return the original string.
     * User build : return * mark for privacy log
     *
     * @param log the log
     * @return the string
     */
    public static String privacyLog(String log) {
        // Engineering builds get the string unchanged, including null.
        if (isEngBuild()) {
            return log;
        }

        // Outside engineering builds, null and empty input both give null.
        if (TextUtils.isEmpty(log)) {
            return null;
        }

        StringBuilder privacyLog = new StringBuilder(log);

        // Keeps the last four characters when the string is longer than four, otherwise masks it
        // all: "12345678" becomes "****5678", and "1234" becomes "****".
        int cnt = privacyLog.length() > 4 ? privacyLog.length() - 4 : privacyLog.length();
        for (int i = 0; i < cnt; i++) {
            privacyLog.setCharAt(i, '*');
        }

        return privacyLog.toString();
    }

    /**
     * Prints debug messages to the log, except on ship builds.
     *
     * @param msg
     *            the msg
     */
    public static void s(String msg) {
        // Also silent when the build type could not be read, since that case counts as ship.
        if (isShipBuild()) {
            return;
        }

        CsEsimLog.d(TAG, getClickableLogcatMessage(msg));
    }

    /**
     * Prints verbose messages to the log at warning level.
     *
     * @param msg
     *            the msg
     */
    public static void v(String msg) {
        // Verbose goes to warning level and, like w(), bypasses CsEsimLog.
        Log.w(TAG, getClickableLogcatMessage(msg));
    }

    /**
     * Prints warning messages to the log.
     *
     * @param msg
     *            the msg
     */
    public static void w(String msg) {
        Log.w(TAG, getClickableLogcatMessage(msg));
    }
}
