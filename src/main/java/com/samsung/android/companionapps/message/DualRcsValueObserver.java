/*
 * Watches the dual RCS value that MessageCompanion registers it on, and on every change posts an
 * RcsInitTask with id 0 to CommonHandlerThread; that task calls initRcsFeature, which re-runs
 * RcsFeature.init with MessageCompanion's saved context.
 */
package com.samsung.android.companionapps.message;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

import com.samsung.android.companionapps.message.common.CommonHandlerThread;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;

class DualRcsValueObserver extends ContentObserver {
    public DualRcsValueObserver(Handler handler) {
        super(handler);
    }

    public static void initRcsFeature() {
        runRcsFeatureInit();
    }

    private static void runRcsFeatureInit() {
        RcsFeature.init(MessageCompanion.getSavedContext());
    }

    @Override
    public void onChange(boolean selfChange) {
        Log.d("WMP/MessageCompanion", "mDualRcsValueObserver.onChange(), selfChange=" + selfChange);
        CommonHandlerThread.getInstance().post(new RcsInitTask(0));
    }
}
