/*
 * Processes a ResetMsgRsp from a wear device. It clears the reset-response-ready flag in that
 * device's WatchSyncPreference, parses the response, removes the matching pending retry by send
 * id, and posts a RESET_SYNC intent to TelephonySyncHandler. If parsing or the dequeue throws, the
 * method logs and returns, so no reset sync is posted, but the flag has already been cleared.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.companionapps.message.communication.WearPendingRetry;
import com.samsung.android.companionapps.message.communication.datamodel.ResetMsgRsp;
import com.samsung.android.companionapps.message.sync.TelephonySyncHandler;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

/**
 * This runnable is to handle ResetMsgRsp message
 */
public class ResetMessageResponseRunnable implements Runnable {
    private static final String TAG = "WMP/ResetMessageResponseRunnable";
    private Context mContext;
    private String mDeviceId;
    private String mJsonString;

    public ResetMessageResponseRunnable(Context context, String jsonString, String deviceId) {
        mContext = context;
        mDeviceId = deviceId;
        mJsonString = jsonString;
    }

    @Override
    public void run() {
        WatchSyncPreference watchSyncPreference = new WatchSyncPreference(mContext, mDeviceId);
        // The flag is cleared before parsing, so it stays false even when the response cannot be
        // parsed.
        watchSyncPreference.setResetResponseReady(false);
        try {
            ResetMsgRsp resetMsg = new ResetMsgRsp();
            resetMsg.fromJSON(mJsonString);
            // Removes the pending retry that this response answers, keyed by both send id and
            // device id.
            WearPendingRetry.getInstance().dequeueWork(resetMsg.getSendId(), mDeviceId);
        } catch (Exception e) {
            Log.e(TAG, "jsonParsingFail e : " + e);
            return;
        }

        Intent intent = new Intent("com.samsung.wearos.message.RESET_SYNC");
        // The intent is restricted to this app's package and carries the device id, so the reset
        // sync applies to the responding device.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("deviceId", mDeviceId);
        TelephonySyncHandler.post(intent);
    }
}
