/*
 * Sends an MMS requested by the watch. It builds an MmsMessageSender from the JSON, the
 * accompanying file and the device id, calls sendMessage, and on success acknowledges the device
 * with the sender's send id and the action "SendMessageReq". The context comes from
 * MessageCompanion rather than from the caller.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.transaction.MmsMessageSender;

import java.io.File;

public class MmsSendRunnable implements Runnable {

    private static final String TAG = "WMP/MmsSendRunnable";

    private Context mContext;
    private File mJsonFile;
    private String mJsonString;
    private String mDeviceId;

    public MmsSendRunnable(String jsonStr, File jsonFile, String deviceId) {
        mContext = MessageCompanion.getContext();
        mJsonString = jsonStr;
        mJsonFile = jsonFile;
        mDeviceId = deviceId;
    }

    private void  parseJsonDataAndMmsSend(String jsonString, File jsonFile) {
        MmsMessageSender mmsMessageSender = new MmsMessageSender(mContext, jsonString, jsonFile, mDeviceId);
        try {
            mmsMessageSender.sendMessage();
            // The ack is sent only after sendMessage returns; any exception skips the ack and is
            // logged with the send id.
            WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, new AckStatus(mmsMessageSender.getSendId(), "SendMessageReq"));

        } catch (Exception e) {
            Log.e(TAG, "Failed to send MMS message, sendId =" + mmsMessageSender.getSendId(), e);
        }
    }

    @Override
    public void run() {
        parseJsonDataAndMmsSend(mJsonString, mJsonFile);
    }
}
