/*
 * Holds one pending queue row for one device and makes a single resend attempt. runRetry
 * increments the attempt count, may rewrite or rebuild the JSON payload, sends it through
 * WearClientManager and records the attempt in LocalDbPendingQueue. WearPendingRetry sums the
 * values it returns across one pass.
 */
package com.samsung.android.companionapps.message.communication;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.common.util.Logger;
import com.samsung.android.companionapps.message.dbutil.local.communication.LocalDbPendingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class WearPendingRetryItem {
    private static final String TAG = "WMP/WearPendingRetryItem";
    private static final String TAG_RETRY = "WMP/RETRY";

    private final Context mContext;
    private final long mId;
    private final String mDeviceId;
    private String mJsonString;
    private int mRetryCount;
    private final long mSendId;
    private final String mAction;

    public WearPendingRetryItem(Context context, long id, String deviceId, String jsonString, int retryCount,
                                long sendId, String action) {
        mContext = context;
        mId = id;
        mDeviceId = deviceId;
        mJsonString = jsonString;
        mRetryCount = retryCount;
        mSendId = sendId;
        mAction = action;
    }

    private void setAlertMessageSyncReasonAttach() {
        try {
            JSONObject rootObject = new JSONObject(mJsonString);
            // Sets syncReason to 2 for attach-triggered resends. On malformed JSON the payload is
            // left unchanged.
            rootObject.put("syncReason", 2);
            mJsonString = rootObject.toString();
            Log.i(TAG, "update syncReason device_attach");
        } catch (JSONException e) {
            Log.e(TAG, "Error : " + e.getMessage());
        }
    }

    /**
     * @param isTriggerByAttach true if the retry was started right away rather than by the delayed schedule.
     * @return the value reported by the retry status update
     */
    public int runRetry(boolean isTriggerByAttach) {
        // Incremented before sending, so the first retry of a row with count 0 logs and stores 1.
        mRetryCount++;
        Logger.f(TAG_RETRY, "ID : " + mId + ", SEND_ID : " + mSendId + ", COUNT : " + mRetryCount + ", TO : " +
                mDeviceId);
        if (isTriggerByAttach && "AlertMessageInd".equals(mAction)) {
            setAlertMessageSyncReasonAttach();
        }
        // Replaceable actions get a payload rebuilt from current state. If the rebuild fails, the
        // empty result suppresses the send, but the attempt is still recorded below.
        if (LocalDbPendingQueue.isSupportDeletePendingAction(mAction)) {
            Log.d(TAG, "runRetry() - old jsonString : "+ mJsonString);
            mJsonString = WearPendingNewCreator.create(mAction, mSendId, mDeviceId);
            Log.d(TAG, "runRetry() - new jsonString : "+ mJsonString);
        }

        if (!TextUtils.isEmpty(mJsonString)) {
            // Passes -1L as the send id instead of mSendId.
            WearClientManager.getInstance().sendDataToOneDevice(-1L, mAction, mDeviceId, mJsonString);
        }
        return LocalDbPendingQueue.updateRetryStatus(mContext, mId, mRetryCount, System.currentTimeMillis());
    }
}
