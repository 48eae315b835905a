package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.internal.g_2;

/**
 * The SMP controller thread and its handler ("SmpCtrThread"), shared by the task dispatch
 * (SmpInitializer) and the task handler (DataUpdateHandler), both locking this class; and the push
 * availability checks.
 */
public final class SmpPushTaskUtil {
    public static HandlerThread handlerThread;
    public static Handler handler;
    // Number of the last dispatch; the handler stops the thread after the message that carries it.
    public static int activeId;

    private SmpPushTaskUtil() {
    }

    // FCM needs Google Play services on the device.
    public static boolean isFcmAvailable(Context context) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        g_2.z("SmpPushTaskUtil", "play services : " + result);
        return result == ConnectionResult.SUCCESS;
    }

    public static void handlePushUnavailable(Context context) {
        g_2.R("SmpPushTaskUtil", "push is not available on " + context.getPackageName());
    }
}
