/*
 * Forwards each non-null broadcast to SmsSenderService as JobIntentService work with id 1004. It
 * points the same intent at that service and adds the broadcast's result code as the resultCode
 * extra. The code must be read inside onReceive, because ordered-broadcast state is gone once
 * onReceive returns.
 */
package com.samsung.android.companionapps.message.transaction;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

public class SmsSenderEventReceiver extends BroadcastReceiver {
    public static final String CLASS_SMS_SENDER_EVENT_RECEIVER = "com.samsung.android.companionapps.message.transaction.SmsSenderEventReceiver";
    private static final String TAG = "WMP/SmsSenderEventReceiver";

    /**
     * Names the service by class-name string within this app's own package, and builds the intent
     * only to take its component.
     */
    private Intent getSmsSenderServiceIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), "com.samsung.android.companionapps.message.transaction.SmsSenderService"));
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Log.d(TAG, intent.toString());
        intent.setComponent(getSmsSenderServiceIntent(context).getComponent());
        intent.putExtra("resultCode", getResultCode());
        JobIntentService.enqueueWork(context, (Class<?>) SmsSenderService.class, 1004, intent);
    }
}
