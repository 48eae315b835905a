/*
 * Handles a watch's acknowledgement. It parses the JSON into an AckStatus and, for actions
 * JsonModelComparator supports, records the acknowledged send id for that device. It then removes
 * the matching entry from the WearPendingRetry queue. On releases before Android R, an
 * acknowledged "AlertMessageInd" also triggers a stop-alert check.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.samsung.android.companionapps.message.communication.JsonModelComparator;
import com.samsung.android.companionapps.message.communication.StopAlertManager;
import com.samsung.android.companionapps.message.communication.WearPendingRetry;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;

import org.json.JSONException;

public class AckStatusRunnable implements Runnable {
    private static final String TAG = "WMP/AckStatusRunnable";
    private String mDeviceId;
    private Context mContext;
    private String mJsonString;

    public AckStatusRunnable(Context context, String jsonString, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mDeviceId = deviceId;
    }

    @Override
    public void run() {
        AckStatus ackStatus = new AckStatus();
        try {
            ackStatus.fromJSON(mJsonString);
        } catch (JSONException e) {
            Log.e(TAG, "parseFilePathReq e : " + e.getMessage());
            // A malformed payload returns here, before the comparator update and the dequeue, so
            // the retry queue is left untouched.
            return;
        }
        long retrySendId = ackStatus.getSendId();
        String action = ackStatus.getType();
        if (JsonModelComparator.isSupport(action)) {
            JsonModelComparator.updateIfNeed(mDeviceId, action, retrySendId);
        }
        // The dequeue is keyed by both send id and device id, so an ack from one watch removes
        // only that watch's pending send with this id.
        WearPendingRetry.getInstance().dequeueWork(retrySendId, mDeviceId);

        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.R) && "AlertMessageInd".equals(action)) {
            StopAlertManager.checkStopAlert(mContext, mDeviceId);
        }
    }
}
