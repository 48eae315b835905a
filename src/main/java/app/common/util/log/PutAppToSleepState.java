package app.common.util.log;

import android.util.Log;

/**
 * Minified helper of the wallet SDK: its log lines, each under the "WalletSDK" tag with the task's
 * own tag in front of the message.
 */
public final class PutAppToSleepState {
    private static final String LOG_TAG = "WalletSDK";

    private PutAppToSleepState() {
    }

    /** The message with the task's tag in front, as every wallet log line carries it. */
    public static String formatMessage(String tag, String message) {
        return "[" + tag + "] " + message;
    }

    public static void log(String tag, String message) {
        Log.println(Log.DEBUG, LOG_TAG, formatMessage(tag, message));
    }

    public static void logException(Exception e, String tag) {
        Log.println(Log.ERROR, LOG_TAG, formatMessage(tag, Log.getStackTraceString(e)));
    }
}
