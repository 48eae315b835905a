/*
 * Packs the arguments of three unrelated background jobs into generic fields and dispatches on
 * mode in run. One Runnable type thus serves OOBE handling, a wearable data put and a message send
 * to a node. Each constructor fixes mode and fills the fields in its own layout, and run casts
 * them back to that constructor's types.
 */
package com.samsung.android.companionapps.blockednumber.receiver;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.wearable.PutDataMapRequest;
import com.samsung.android.companionapps.keyboard.common.WearableSender;
import com.samsung.android.companionapps.samsungaccount.utils.SaMessageSender;

import java.util.concurrent.ExecutorService;

// Background task shared by several callers; mode selects which work is run.
public final class ReceiverTask implements Runnable {
    /**
     * 0 for the receiver constructor, 1 for the data-map constructor and 2 for the bundle
     * constructor; set once and never changed.
     */
    public final int mode;

    /**
     * Meaning depends on mode. For example, in mode 1 first is the ExecutorService and second the
     * WearableSender, while in mode 2 second is the node id and third the Bundle.
     */
    public final Object first, third, second;
    public final boolean flag;

    public ReceiverTask(BlockedNumberCompanionInitReceiver instance, Context context, String deviceId, boolean phoneSwitching) {
        mode = 0;
        third = instance;
        first = context;
        second = deviceId;
        flag = phoneSwitching;
    }

    public ReceiverTask(PutDataMapRequest builder, ExecutorService executor, boolean isLast, WearableSender sender) {
        mode = 1;
        third = builder;
        first = executor;
        flag = isLast;
        second = sender;
    }

    public ReceiverTask(Context context, Bundle bundle, String nodeId, boolean shouldSkipNonBT) {
        mode = 2;
        first = context;
        flag = shouldSkipNonBT;
        second = nodeId;
        third = bundle;
    }

    @Override
    public final void run() {
        // Mode 2 is handled by default, so any mode other than 0 or 1 also goes to
        // SaMessageSender. The casts hold because each mode is set only by its own constructor.
        switch (mode) {
            case 0:
                BlockedNumberCompanionInitReceiver.runOobeHandling((BlockedNumberCompanionInitReceiver) third, (Context) first, (String) second, flag);
                return;
            case 1:
                WearableSender.runPutData((PutDataMapRequest) third, (ExecutorService) first, flag, (WearableSender) second);
                return;
            default:
                SaMessageSender.sendMessageToNode((Context) first, (Bundle) third, (String) second, flag);
        }
    }
}
