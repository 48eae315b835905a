package com.hadoopz.MyDroidLib.orm.core;

/**
 * Short names for AppLog's levels, as the callers write them; and the push SDK's clients upload at a
 * time (X0) and its initialized check (x0).
 */
public final class c {
    private c() {
    }

    public static void A(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void v0(String tag, String msg) {
        AppLog.verbose(tag, msg);
    }

    public static void n0(String tag, String msg) {
        AppLog.warn(tag, msg);
    }

    public static void e1(String tag, String msg) {
        AppLog.error(tag, msg);
    }

    /** Uploads the push SDK's client data at that time (epoch ms). */
    public static void X0(android.content.Context context, long time) {
        com.sec.ims.extensions.DimensionUtils.scheduleTask(context, new com.samsung.android.sdk.smp.task.CommonTask(
                com.samsung.android.sdk.smp.task.STask.CommonAction.UPLOAD_CLIENTS, null), time, 0);
    }

    /** Whether the push SDK has been given its smp id, so its client data is on the server. */
    public static boolean x0(android.content.Context context) {
        return !android.text.TextUtils.isEmpty(
                com.samsung.android.sdk.smp.common.preference.SmpPreferences.obtain(context).getSmpId());
    }
}
