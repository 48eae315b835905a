/*
 * Reacts to a notification-check intent by clearing the stored voice mail information when the
 * notification comes from a package whose name contains "phone" and carries id 3, the same id the
 * alert handler treats as voice mail.
 */
package com.samsung.android.companionapps.callservice.intentaction;

import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.voicemail.CallServiceVoiceMailManager;

class CallServiceIntentActionCheckNotification implements CallServiceIntentAction {
    private static final String TAG = CallServiceIntentActionCheckNotification.class.getSimpleName();

    private final CallServiceVoiceMailManager mCallServiceVoiceMailManager;

    /**
     * The constructor of CallServiceIntentActionCheckNotification
     *
     * @param callServiceVoiceMailManager CallServiceVoiceMailManager
     */
    public CallServiceIntentActionCheckNotification(CallServiceVoiceMailManager callServiceVoiceMailManager) {
        mCallServiceVoiceMailManager = callServiceVoiceMailManager;
    }

    @Override
    public void action(Intent intent) {
        String packageName = intent.getStringExtra("NOTIFICATION_PACKAGE_NAME");
        int notificationId = intent.getIntExtra("NOTIFICATION_ID", 0);
        CallServiceLogger.i(TAG, "ACTION_CHECK_NOTIFICATION_ITEM - packageName: " + CallServiceLogger.pii(packageName) + ", notificationId: " + notificationId);
        // Returning on a null or empty package name keeps the contains call below from throwing on
        // null.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // The match is a substring test, so any package whose name contains "phone" qualifies, and
        // both conditions must hold before anything is cleared.
        if (packageName.contains("phone") && (notificationId == 3)) {
            mCallServiceVoiceMailManager.clearVoiceMailInformation();
        }
    }
}
