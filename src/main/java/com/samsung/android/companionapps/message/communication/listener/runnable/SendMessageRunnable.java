/*
 * Sends an SMS that a wear device asked for. run parses the JSON into a SendMessageRequestModel on
 * the calling thread, then starts a thread named "send_sms" that acknowledges the request to the
 * sending device and then sends the message. Sending splits the recipient string on semicolons,
 * looks up the conversation thread id for those recipients, and hands everything to
 * SmsMessageSender. Send exceptions are only logged.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.communication.datamodel.MessageTransactionDataModel;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbThreads;
import com.samsung.android.companionapps.message.transaction.SmsMessageSender;

/**
 * Request SendMessage
 */
public class SendMessageRunnable implements Runnable{
    private static final String TAG = "WMP/SendMessageRunnable";

    private Context mContext;
    private String mJsonString;
    private String mDeviceId;

    /**
     * Request SendMessage Runnable constructor
     * @param context application context
     * @param deviceId wear device id
     * @param jsonString json message received from wear
     */
    public SendMessageRunnable(Context context, String jsonString, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mDeviceId = deviceId;
    }

    private void parseJsonDataAndSmsSend(String jsonString) {
        Log.i(TAG, "parseJsonDataAndSend");

        // Parsing happens here, before the thread starts, and the anonymous runnable captures the
        // resulting request model.
        MessageTransactionDataModel.SendMessageRequestModel sendRequest =
                new MessageTransactionDataModel.SendMessageRequestModel(jsonString);

        Log.i(TAG, "Send SMS");
        // run returns as soon as this thread starts, so the caller waits for neither the ack nor
        // the send.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The ack comes before the send, so the device is acknowledged even when sendSms
                // fails.
                WearClientManager.getInstance().sendDataToOneDevice(mDeviceId,
                        new AckStatus(sendRequest.getSendId(), "SendMessageReq"));
                sendSms(sendRequest);
            }
        }, "send_sms").start();
    }

    private void sendSms(MessageTransactionDataModel.SendMessageRequestModel sendRequest) {
        // For example, "111;222" becomes two recipients. TextUtils.split returns an empty array
        // for an empty string.
        String[] recipients = TextUtils.split(sendRequest.getRecipient(), ";");
        // One thread id is looked up for the whole recipient set and passed to the sender.
        long threadId = TelephonyDbThreads.getThreadId(mContext, recipients);
        SmsMessageSender sender = new SmsMessageSender(mContext, recipients,
                sendRequest.getMessage(), threadId, sendRequest.getSendId(), sendRequest.getMsgId(),
                sendRequest.getSimId(), sendRequest.getReferenceData(), mDeviceId);
        try {
            sender.sendMessage();
        } catch (Exception e) {
            Log.e(TAG, "Failed to send SMS message, threadId=" + threadId, e);
        }
    }

    @Override
    public void run() {
        parseJsonDataAndSmsSend(mJsonString);
    }
}
