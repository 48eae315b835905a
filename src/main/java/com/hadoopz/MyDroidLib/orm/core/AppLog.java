package com.hadoopz.MyDroidLib.orm.core;

import android.util.Log;

/**
 * The app's logging front: each level hands the tag and message on to android.util.Log. The
 * several names of one level (debug, d, logDebug...) are the ones its callers use.
 */
public final class AppLog {
    /** The context the Weather API logs for, and its log tag; both set when that API is initialized. */
    public static volatile Object instance;
    public static volatile Object logWriter;

    private AppLog() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void v(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void v0(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void vS(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void debug(String msg) {
        debug("SamsungAnalytics", msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void warning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    /** Tells this app the push SDK finished initializing, with its push token registered or not. */
    public static void onPushRegistered(android.content.Context context, boolean success) {
        android.content.Intent intent = new android.content.Intent("com.samsung.android.sdk.smp.smpInitializeResult");
        intent.setPackage(context.getPackageName());
        intent.putExtra("is_success", success);
        context.sendBroadcast(intent);
    }

    /** Uploads the feedbacks held back while a real-time marketing ran. */
    public static void flush(android.content.Context context) {
        uploadFeedbacksNow(context, true);
    }

    /**
     * Uploads the push SDK's client data with its feedbacks now: through the task alarm when
     * onAlarm, else on the SDK's controller thread.
     */
    public static void uploadFeedbacksNow(android.content.Context context, boolean onAlarm) {
        com.samsung.android.sdk.smp.task.CommonTask task = new com.samsung.android.sdk.smp.task.CommonTask(
                com.samsung.android.sdk.smp.task.STask.CommonAction.UPLOAD_CLIENTS, null);
        if (onAlarm) {
            com.sec.ims.extensions.DimensionUtils.scheduleTask(context, task, System.currentTimeMillis(), 0);
        } else {
            com.sec.ims.extensions.DimensionUtils.executeTask(context, task);
        }
    }

    /** Uploads the feedbacks at a random time within the next six hours, so devices spread out. */
    public static void scheduleDispersedUpload(android.content.Context context, String mid) {
        long delay = (long) (Math.random() * com.samsung.android.sdk.smp.common.constants.CacheConstants.sixHours);
        d("AppLog", "feedback upload of " + mid + " in " + delay + " ms");
        com.sec.ims.extensions.DimensionUtils.scheduleTask(context, new com.samsung.android.sdk.smp.task.CommonTask(
                com.samsung.android.sdk.smp.task.STask.CommonAction.UPLOAD_CLIENTS, null),
                System.currentTimeMillis() + delay, 0);
    }
}
