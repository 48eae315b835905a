/*
 * Answers a request for the call notification setting by sending it through
 * CallServiceNotificationSettingManager, then deletes the data items under
 * /w_callservice/notification_setting. The incoming DataMap is never read.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.common.CallServiceNotificationSettingManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;

public class CallServiceCommandNotificationSetting implements CallServiceCommand {

    private static final String TAG = CallServiceCommandNotificationSetting.class.getSimpleName();

    private void clearCommandNotificationSetting(Context context) {
        CallServiceLogger.d(TAG, "clearCommandNotificationSetting");

        CallServiceDataItemGenerator dataItemGen = new CallServiceDataItemGenerator(context,
                "/w_callservice/notification_setting");
        dataItemGen.deleteDataItems();
    }

    @Override
    public void runCommand(Context context, DataMap data) {
        CallServiceLogger.i(TAG, "runCommand");

        CallServiceNotificationSettingManager settingManager = new CallServiceNotificationSettingManager(context);
        // Deletion comes after the send, so if the send throws, the request item is left in place.
        settingManager.sendCallNotificationSetting(true);
        clearCommandNotificationSetting(context);
    }
}
