/*
 * Forwards each received intent to RcsEventReceiverService as JobIntentService work, but only when
 * OGC reply is enabled and one-to-one RCS send is not supported; otherwise the broadcast is only
 * logged.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.service.RcsEventReceiverService;

public class RcsEventReceiver extends BroadcastReceiver {
    private static final String TAG = "WMP/RcsEventReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "intent received");
        // Retargets the incoming intent to the service class, so the enqueued work keeps the
        // original action and extras.
        intent.setClass(context, RcsEventReceiverService.class);
        if (Feature.isEnableOGCReply() && !Feature.supportOneToOneRcsSend(context)) {
            // JobIntentService requires every enqueue for a given service class to use the same
            // job id, here 1005.
            JobIntentService.enqueueWork(
                    context,
                    RcsEventReceiverService.class,
                    1005,
                    intent);
        }
    }
}
