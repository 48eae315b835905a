/*
 * Handles an alert-notification intent: when the notification id extra is the voice mail id, it
 * reads the voice mail number, count and time extras and passes them to the voice mail manager,
 * and any other id is only logged.
 */
package com.samsung.android.companionapps.callservice.intentaction;

import android.content.Intent;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.voicemail.CallServiceVoiceMailManager;

class CallServiceIntentActionAlertNotification implements CallServiceIntentAction {
    private static final String TAG = CallServiceIntentActionAlertNotification.class.getSimpleName();

    private final CallServiceVoiceMailManager mCallServiceVoiceMailManager;

    /**
     * The constructor of CallServiceIntentActionAlertNotification
     *
     * @param callServiceVoiceMailManager CallServiceVoiceMailManager
     */
    public CallServiceIntentActionAlertNotification(CallServiceVoiceMailManager callServiceVoiceMailManager) {
        mCallServiceVoiceMailManager = callServiceVoiceMailManager;
    }

    @Override
    public void action(Intent intent) {
        // A missing id extra reads as 0, so such an intent falls to the log-only branch.
        int notificationId = intent.getIntExtra("NOTIFICATION_ID", 0);
        // 3 is the voice mail notification id
        if (notificationId == 3) {
            CallServiceLogger.i(TAG, "ACTION_ALERT_NOTIFICATION_ITEM voice mail - notificationId: " + notificationId);
            // The number is null when the extra is absent; it and a count or time of 0 from
            // missing extras go to the manager unchanged.
            String voiceMailNumber = intent.getStringExtra("NOTIFICATION_VM_NUMBER");
            int voiceMailCount = intent.getIntExtra("NOTIFICATION_VM_COUNT", 0);
            long voiceMailTime = intent.getLongExtra("NOTIFICATION_TIME", 0L);
            mCallServiceVoiceMailManager.sendVoiceMailInformation(voiceMailNumber, voiceMailCount, voiceMailTime);
        } else {
            CallServiceLogger.i(TAG, "ACTION_ALERT_NOTIFICATION_ITEM - notificationId: " + notificationId);
        }
    }
}
