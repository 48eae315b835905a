/*
 * Sends the text that goes with a call rejection. It takes the body, recipient number, target
 * device id and subscription id from the DataMap, passes them to CallServiceSmsManager.sendSms,
 * then deletes the /w_callservice/reject_msg data items.
 */
package com.samsung.android.companionapps.callservice.command;

import android.content.Context;

import com.google.android.gms.wearable.DataMap;
import com.samsung.android.companionapps.callservice.common.CallServiceDataItemGenerator;
import com.samsung.android.companionapps.callservice.sms.CallServiceSmsManager;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;

public class CallServiceCommandRejectMessage implements CallServiceCommand {

    private static final String TAG = CallServiceCommandRejectMessage.class.getSimpleName();

    private void clearCommandRejectMessage(Context context) {
        CallServiceLogger.d(TAG, "clearCommandRejectMessage");

        CallServiceDataItemGenerator dataItemGen = new CallServiceDataItemGenerator(context,
                "/w_callservice/reject_msg");
        dataItemGen.deleteDataItems();
    }

    @Override
    public void runCommand(Context context, DataMap data) {
        // getString returns null for absent keys, and these values reach sendSms without any
        // check.
        String receivedBody = data.getString("reject_message");
        String receivedSender = data.getString("reject_message_number");
        String receivedTargetDeviceId = data.getString("target_device_id");
        // -1 is used when the sender supplies no sub_id.
        int subId = data.getInt("sub_id", -1);
        // The number and body are masked through pii() before logging, but the device id is logged
        // as it is.
        CallServiceLogger.i(TAG, "runCommand to " + CallServiceLogger.pii(receivedSender) + ", subId: " + subId + "targetDeviceId:" + receivedTargetDeviceId + " [" + CallServiceLogger.pii(receivedBody) + "]");
        CallServiceSmsManager smsManager = new CallServiceSmsManager(context, new CallServiceUtils());
        smsManager.sendSms(receivedSender, receivedBody, subId, receivedTargetDeviceId);

        clearCommandRejectMessage(context);
    }
}
