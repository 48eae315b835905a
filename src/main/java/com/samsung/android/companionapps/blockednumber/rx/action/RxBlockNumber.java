/*
 * Handles a received block or unblock message that carries two number lists. parse fills one map
 * per list, keyed by original number, and reads an optional sendId. processAction then
 * acknowledges the send, writes each non-empty list through SyncDbUtils and BlockedNumberDbUtils,
 * and stores the newest timestamp as the device's last sync time. The fields carry state from
 * parse to processAction, so parse must run first on the same instance, as action does.
 */
package com.samsung.android.companionapps.blockednumber.rx.action;

import android.content.ContentValues;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.samsung.android.companionapps.blockednumber.CompanionMgrImpl;
import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.data.NumberData;
import com.samsung.android.companionapps.blockednumber.database.BlockedNumberDbUtils;
import com.samsung.android.companionapps.blockednumber.database.SyncDbUtils;
import com.samsung.android.companionapps.blockednumber.tx.WaitingAckCache;
import com.samsung.android.companionapps.blockednumber.tx.action.TxActionType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RxBlockNumber extends RxAction {
    private static final String TAG = "RxBlockNumber";
    private String[] JSON_ARRAY_KEYS = {"unblockedList", "blockedList"};

    // Blocked and unblocked numbers are kept separately.
    private ArrayMap<String, NumberData> mBlockedNumbersArrayMap; // keyName : originalNumber
    private ArrayMap<String, NumberData> mUnblockedNumbersArrayMap; // keyName : originalNumber
    private long mSendId;

    /**
     * Reads the array named by blockState and stores each item under its original number, so a
     * later duplicate replaces an earlier one. A missing array or a bad item throws; items read
     * before it stay in the map, the rest are skipped, and only a log line records it.
     */
    private void updateNumbersArrayMap(JSONObject msg, int blockState, ArrayMap<String, NumberData> map) {
        try {
            JSONArray array = msg.getJSONArray(JSON_ARRAY_KEYS[blockState]);
            for (int i = 0; i < array.length(); i++) {
                NumberData currNumberData = new NumberData(array.getJSONObject(i), blockState);
                map.put(currNumberData.getOriginalNumber(), currNumberData);
            }
        } catch (JSONException excp) {
            Log.e(TAG, JSON_ARRAY_KEYS[blockState] + " item parsing failed.");
        }
    }

    @Override
    public boolean parse(final JSONObject msg) {
        // Init numbers ArrayMaps
        mBlockedNumbersArrayMap = new ArrayMap<>();
        mUnblockedNumbersArrayMap = new ArrayMap<>();

        // Set SEND_ID
        mSendId = msg.optLong("sendId", 0);

        // Update ArrayMaps (index 1: blocked, index 0: unblocked)
        updateNumbersArrayMap(msg, 1, mBlockedNumbersArrayMap);
        updateNumbersArrayMap(msg, 0, mUnblockedNumbersArrayMap);
        
        // Always true, even when both lists are missing, so action always goes on to
        // processAction; an absent sendId stays 0.
        return true;
    }

    private static void appendNumberData(StringBuilder sb, String keyName, NumberData value) {
        sb.append("originalNumber:");
        sb.append(value.getOriginalNumber());
        sb.append(" ");
        sb.append("e164Number:");
        sb.append(value.getE164Number());
        sb.append(" ");
        sb.append("timestamp:");
        sb.append(value.getTimestamp());
        sb.append(", ");
    }

    @Override
    public String print() {
        StringBuilder sb = new StringBuilder();
        sb.append("RxBlockNumber: ");
        sb.append("blockedList: ");
        sb.append("[");
        // Only the blocked list is printed; unblocked numbers never appear in this output.
        mBlockedNumbersArrayMap.forEach((keyName, value) -> appendNumberData(sb, keyName, value));
        sb.append("]");
        return sb.toString();
    }

    private void sendAckStatus() {
        // A sendId of zero or below, including the default 0 when the message had none, means no
        // ack is sent.
        if (mSendId <= 0) {
            Log.e(TAG, "Skip SendAckStatus() - SEND_ID is " + mSendId);
            return;
        }
        Bundle msg = new Bundle();
        msg.putString("DEVICE_ID", mDeviceId);
        msg.putSerializable("ACTION_TYPE", TxActionType.ACK_STATUS);
        msg.putLong("SEND_ID", mSendId);
        // The callback only logs the response bundle; nothing here waits for it.
        CompanionMgrImpl.getInstance().enqueueWork(msg, ackRespBundle -> logAckBundle(ackRespBundle));
    }
    
    public static void logAckBundle(final Bundle ackRespBundle) {
        Log.i(TAG, "Send Ack : " + ackRespBundle.toString());
    }

    /**
     * Returns 0 for an empty map. Otherwise it returns the last timestamp of the first sub-list
     * from findNumbersForInsertion, read before that sub-list is written with
     * insertOrReplaceNumbers; the second sub-list is bulk-inserted when blockedOrUnblocked is true
     * and unblocked when it is false.
     */
    private long updateLocalAndRemoteBlockNumber(ArrayMap<String, NumberData> numbersArrayMap, boolean blockedOrUnblocked) {
        if (!numbersArrayMap.isEmpty()) {
            List<List<ContentValues>> contentValuesList = SyncDbUtils.findNumbersForInsertion(numbersArrayMap);
            long cvTimestamp = SyncDbUtils.getLastTimeStampFromSyncList(contentValuesList.get(0));
            SyncDbUtils.insertOrReplaceNumbers(contentValuesList.get(0));
            if (blockedOrUnblocked) {
                BlockedNumberDbUtils.bulkInsert(contentValuesList.get(1));
                return cvTimestamp;
            } else {
                BlockedNumberDbUtils.unblock(contentValuesList.get(1));
                return cvTimestamp;
            }
        }
        return 0;
    }

    @Override
    public boolean processAction() {
        Log.i(TAG, "processAction: BlockNumber");
        if (mBlockedNumbersArrayMap.isEmpty() && mUnblockedNumbersArrayMap.isEmpty()) {
            Log.e(TAG, "parse: Received list is empty.");
            // An empty message ends here with no ack and no database write.
            return true;
        }
        // The ack is enqueued before the database writes, so it is already queued if those writes
        // fail.
        sendAckStatus();
        long blockedTimestamp = updateLocalAndRemoteBlockNumber(mBlockedNumbersArrayMap, true);
        long unblockedTimestamp = updateLocalAndRemoteBlockNumber(mUnblockedNumbersArrayMap, false);

        if (!WaitingAckCache.getInstance().isExistWaiting(mDeviceId)) {
            // An empty list yields 0, so the max takes the other list's time: blocked 1500 and
            // unblocked 0 store 1500. Nothing is stored while the cache still holds a waiting
            // entry for this device.
            SyncDbUtils.insertOrUpdateLastSyncTimeStamp(mDeviceId, Math.max(blockedTimestamp, unblockedTimestamp));
        }

        return true;
    }
}
