/*
 * Sends an RCS message that a wear device asked for, and always acknowledges the request. run
 * builds an RcsMessageSender from the JSON and the optional attachment file, and any exception
 * from sendMessage marks the message as failed. The "SendMessageReq" acknowledgement is sent in a
 * finally block, so the device receives it whether sending succeeds or throws.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.transaction.rcs.RcsMessageSender;

import java.io.File;

/**
 * Runnable is to send rcs
 */
public class RcsSendRunnable implements Runnable {
    private static final String TAG = "WMP/RcsSendRunnable";

    private Context mContext;
    private String mJsonString;
    private File mJsonFile;
    private String mDeviceId;

    /**
     * constructor
     * @param context application context
     * @param jsonString json message received from wear
     */
    public RcsSendRunnable(Context context, String jsonString, File jsonAttachment, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mJsonFile = jsonAttachment;
        mDeviceId = deviceId;
    }

    private void parseJsonDataAndMmsSend() {
        RcsMessageSender sender = new RcsMessageSender(mContext, mJsonString, mJsonFile, mDeviceId);
        try {
            sender.sendMessage();
        } catch (Exception e) {
            // This records the failure through the sender itself before logging. The
            // acknowledgement in finally still follows.
            sender.updateToFailStatus();
            Log.e(TAG, "Failed to send RCS message", e);
        } finally {
            // The send id is read from the sender after the attempt, so the ack echoes the id from
            // the request.
            WearClientManager.getInstance().sendDataToOneDevice(mDeviceId,
                    new AckStatus(sender.getSendId(), "SendMessageReq"));
        }
    }

    @Override
    public void run() {
        parseJsonDataAndMmsSend();
    }
}
