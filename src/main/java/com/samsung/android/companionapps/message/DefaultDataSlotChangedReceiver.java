/*
 * Re-runs RcsFeature.init with the context saved by MessageCompanion each time the default data
 * subscription changes. onReceive skips the sticky replay delivered at registration and otherwise
 * posts an RcsInitTask with id 1 to CommonHandlerThread; that task's run calls back into
 * initRcsFeature.
 */
package com.samsung.android.companionapps.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.CommonHandlerThread;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;

class DefaultDataSlotChangedReceiver extends BroadcastReceiver {
    public DefaultDataSlotChangedReceiver() {}

    public static void initRcsFeature() {
        runRcsFeatureInit();
    }

    private static void runRcsFeatureInit() {
        RcsFeature.init(MessageCompanion.getSavedContext());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isInitialStickyBroadcast = isInitialStickyBroadcast();
        if (!isInitialStickyBroadcast) {
            CommonHandlerThread.getInstance().post(new RcsInitTask(1));
        }
        zt.B("Default data slot is changed, ", "WMP/MessageCompanion", isInitialStickyBroadcast);
    }
}
