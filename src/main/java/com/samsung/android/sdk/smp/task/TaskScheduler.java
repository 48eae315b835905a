package com.samsung.android.sdk.smp.task;

import android.content.Context;

import com.google.android.gms.maps.internal.g_2;
import com.sec.ims.extensions.DimensionUtils;

/**
 * Tasks the push SDK starts on push events.
 */
public final class TaskScheduler {
    private TaskScheduler() {
    }

    /** The push service deactivated this app's push (its type is cleared): the SDK initializes again to register one. */
    public static void handlePushDeactivated(Context context) {
        g_2.y("a", "push deactivated. initialize again");
        DimensionUtils.executeTask(context, new CommonTask(STask.CommonAction.INITIALIZE, null));
    }
}
