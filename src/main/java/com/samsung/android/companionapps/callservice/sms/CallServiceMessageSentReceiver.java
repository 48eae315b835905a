/*
 * Tracks the sent-status callbacks of one multipart SMS send and reports the outcome to a target
 * device through the Wearable MessageClient. onReceive counts RESULT_OK callbacks. When the count
 * reaches the number of parts, it unregisters itself, sends a true respond message and may add the
 * SMS to log history. Any non-OK result unregisters it and sends false instead. Each instance
 * serves a single send, because the counter is never reset.
 */
package com.samsung.android.companionapps.callservice.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.google.android.gms.wearable.Wearable;
import com.samsung.android.companionapps.callservice.utils.CallServiceLogger;
import com.samsung.android.companionapps.callservice.utils.CallServiceUtils;
import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.util.LogHistoryUtil;

import java.nio.charset.Charset;

import org.json.JSONObject;

public class CallServiceMessageSentReceiver extends BroadcastReceiver {
    private static final String TAG = CallServiceMessageSentReceiver.class.getSimpleName();

    private final CallServiceUtils mCallServiceUtils;
    /**
     * Number of parts the text was split into. Success is reported only after this many RESULT_OK
     * callbacks.
     */
    private final int mNumMessageParts;
    /**
     * Running count of the parts reported as sent so far.
     */
    private int mNumMessagesSent = 0;

    private String mPhoneNumber;
    private String mBody;
    private String mTargetDeviceId;

    public CallServiceMessageSentReceiver(int numMessageParts, String phonenumber, String body, String targetDeviceId, CallServiceUtils callServiceUtils) {
        super();
        mNumMessageParts = numMessageParts;
        mPhoneNumber = phonenumber;
        mBody = body;
        mCallServiceUtils = callServiceUtils;
        mTargetDeviceId = targetDeviceId;
    }

    private void logMessageResult(Integer resultCode) {
        CallServiceLogger.i(TAG, "onReceive" + getResultCode());
    }

    /** The send task's success callback: the receiver logs its broadcast's result code. */
    public static void onMessageSent(CallServiceMessageSentReceiver receiver, Integer resultCode) {
        receiver.logMessageResult(resultCode);
    }

    /**
     * Sends rather than displays. The JSON from getJsonMessage is encoded with the platform
     * default charset and sent to mTargetDeviceId on the /c_callservice/reject_msg_respond path. A
     * null message skips the send, and a synchronous exception is only logged, so no failure
     * reaches onReceive.
     */
    private void showMessageResultToast(Context context, boolean respond) {
        CallServiceLogger.i(TAG, "showMessageResultToast mTargetDeviceId : " + mTargetDeviceId + " result : " + respond);
        String message = getJsonMessage(respond);
        if(message == null) {
            CallServiceLogger.i(TAG, "message is empty");
            return;
        }
        try {
            Wearable.getMessageClient(context).sendMessage(mTargetDeviceId, "/c_callservice/reject_msg_respond",
                    message.getBytes(Charset.defaultCharset())).addOnSuccessListener((this::logMessageResult));
        } catch (Exception e) {
            CallServiceLogger.i(TAG, "Exception" + e.getMessage());
        }
    }

    /**
     * Builds a payload such as {"reject_msg_time_stamp":<current
     * millis>,"reject_msg_respond":true}. It returns null only when a put throws.
     */
    private String getJsonMessage(boolean respond) {
        String message = null;
        String time_stamp = "reject_msg_time_stamp";
        String auto_msg_respond = "reject_msg_respond";
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(time_stamp, System.currentTimeMillis());
            jobj.put(auto_msg_respond, respond);
            message = jobj.toString();
        } catch (Exception e){
            CallServiceLogger.i(TAG, "Exception" + e.getMessage());
        }
        return message;
    }

    private void updateCallLogHistoryForSMS(Context context, String phonenumber, String body) {
        // History is written only on Samsung devices with the logs feature enabled, but the done
        // line is logged either way.
        if (mCallServiceUtils.isSamsungDevice() && Feature.isEnableLogs()) {
            LogHistoryUtil.updateHistoryForSms(context, phonenumber, body);
        }
        CallServiceLogger.i(TAG, "updateCallLogHistoryForSMS done");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CallServiceLogger.i(TAG, "onReceive" + getResultCode());
        // Example with three parts: the first two RESULT_OK callbacks raise the count to 1 and
        // then 2. The third makes it equal mNumMessageParts and triggers reporting.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                mNumMessagesSent++;
                CallServiceLogger.i(TAG, "mNumMessagesSent" + mNumMessagesSent);
                if (mNumMessagesSent == mNumMessageParts) {
                    // Unregistering before reporting means the receiver does no further work for
                    // this send once its result has gone out.
                    context.unregisterReceiver(this);
                    showMessageResultToast(context, true);
                    updateCallLogHistoryForSMS(context, mPhoneNumber, mBody);
                }
                break;

            // The listed SmsManager errors and every other code share one path. The first failed
            // part ends tracking and reports false, even if earlier parts were already sent.
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
            case SmsManager.RESULT_ERROR_NO_SERVICE:
            case SmsManager.RESULT_ERROR_NULL_PDU:
            case SmsManager.RESULT_ERROR_RADIO_OFF:
            default:
                CallServiceLogger.i(TAG, "unregisterReceiver ");
                context.unregisterReceiver(this);
                showMessageResultToast(context, false);
                break;
        }
    }
}
