/*
 * Handles a received acknowledgement message. parse reads the required sendId, and processAction
 * passes that id, with the device id set on this action, to receiveAck on the WaitingAckCache
 * singleton.
 */
package com.samsung.android.companionapps.blockednumber.rx.action;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.tx.WaitingAckCache;

import org.json.JSONException;
import org.json.JSONObject;

public class RxAckStatus extends RxAction {
    private static final String TAG = "RxAckStatus";
    private long mSendId;

    @Override
    public boolean parse(JSONObject msg) {
        try {
            // getLong throws when sendId is missing or not numeric; parse then logs and returns
            // false, so action never reaches processAction.
            mSendId = msg.getLong("sendId");
            return true;
        } catch (JSONException e) {
            Log.msgPrintStacktrace(e);
        }
        return false;
    }

    @Override
    public String print() {
        StringBuilder sb = new StringBuilder();
        sb.append("RxAckStatus: ");
        sb.append("sendId: ");
        sb.append("[");
        sb.append(mSendId);
        sb.append("]");
        sb.append(" ");
        return sb.toString();
    }

    @Override
    public boolean processAction() {
        Log.i(TAG, "processAction: AckStatus");
        WaitingAckCache.getInstance().receiveAck(mDeviceId, mSendId);
        return true;
    }
}
