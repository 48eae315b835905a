/*
 * Handles the reply to a blocked-number sync sent to one device. A reply whose result flag is true
 * records an acknowledgement in WaitingAckCache for that device, using the send id and last-sync
 * timestamp carried in the reply's Bundle.
 */
package com.samsung.android.companionapps.blockednumber.tx.response;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.WaitingAckCache;

public class BlockNumberSyncResponse implements Response {
    private static final String TAG = "BlockNumberSyncResponse";
    /**
     * Identifies the device whose acknowledgement is recorded; it is set once by the constructor.
     */
    private String mDeviceId;

    public BlockNumberSyncResponse(String nodeId) {
        mDeviceId = nodeId;
    }

    @Override
    public void onResponse(@NonNull Bundle bundle) {
        Log.i(TAG, "result : " + bundle.toString());

        // A Bundle without KEY_RESULT yields false, so nothing is recorded for it.
        boolean result = bundle.getBoolean(KEY_RESULT);
        if (result) {
            // Missing timestamp or send id values are recorded as 0.
            long lastSyncTimeStamp = bundle.getLong(KEY_LAST_SYNC_TIME_STAMP, 0);
            long sendId = bundle.getLong(KEY_SEND_ID, 0);
            WaitingAckCache.getInstance().addAck(mDeviceId, sendId, lastSyncTimeStamp);
        }
    }
}
