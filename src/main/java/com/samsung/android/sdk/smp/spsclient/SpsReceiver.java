/*
 * Handles a broadcast only when CommonUtils2.isSppPackage reports true for the receiving context,
 * and acts only on the DEACTIVATE action. It reads the SMP id from SmpPreferences. With an id
 * present, it writes the deactivate_smp key and then submits a CommonTask carrying the DEACTIVATE
 * action. With no id, it writes the key only if preferences are not already marked deactivated.
 */
package com.samsung.android.sdk.smp.spsclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.task.CommonTask;
import com.sec.ims.extensions.DimensionUtils;

public class SpsReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null context or intent is logged and ignored, since both are needed below.
        if (context == null) {
            g_2.i("SpsReceiver", "onReceive. context is null");
            return;
        }
        if (intent == null) {
            g_2.i("SpsReceiver", "onReceive. intent is null");
            return;
        }
        // In any other package the broadcast falls through to the log line at the end and does
        // nothing else.
        if (CommonUtils2.isSppPackage(context)) {
            if ("com.samsung.android.sdk.smp.DEACTIVATE".equals(intent.getAction())) {
                g_2.y("SpsReceiver", "deactivate smp");
                SmpPreferences preferences = SmpPreferences.obtain(context);
                // A null or empty id means no task is submitted; at most the deactivate_smp key is
                // written.
                if (TextUtils.isEmpty(preferences.getSmpId())) {
                    if (preferences.isDeactivated()) {
                        g_2.y("SpsReceiver", "smp is already deactivated. finish deactivation");
                    } else {
                        g_2.y("SpsReceiver", "smp has never been initialized. finish deactivation");
                        // Writes are synchronized on the preferences object, the same lock the
                        // other branch uses.
                        synchronized (preferences) {
                            preferences.o("deactivate_smp", true);
                        }
                    }
                } else {
                    synchronized (preferences) {
                        preferences.o("deactivate_smp", true);
                    }
                    // The key is written before the task is handed off.
                    DimensionUtils.executeTask(context, new CommonTask(STask.CommonAction.DEACTIVATE, null));
                }
            }
            // Any other action arriving in this package is ignored without logging.
            return;
        }
        g_2.i("SpsReceiver", "onReceive. This receiver is only for spp. pkg : " + context.getPackageName());
    }
}
