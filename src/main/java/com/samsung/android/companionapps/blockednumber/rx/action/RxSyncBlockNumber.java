/*
 * Handles a received sync message with blocked and unblocked number lists. It parses and stores
 * them the same way as a single block message: one map per list keyed by original number, an ack
 * when sendId is positive, writes through SyncDbUtils and BlockedNumberDbUtils, and a last-sync
 * time for the sender. It then starts BlockedNumberSyncBatch for that one device. parse must run
 * before processAction on the same instance, because the maps and sendId live in fields.
 */
package com.samsung.android.companionapps.blockednumber.rx.action;

import android.content.ContentValues;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.samsung.android.companionapps.blockednumber.BlockedNumberSyncBatch;
import com.samsung.android.companionapps.blockednumber.CompanionMgrImpl;
import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.data.NumberData;
import com.samsung.android.companionapps.blockednumber.database.BlockedNumberDbUtils;
import com.samsung.android.companionapps.blockednumber.database.SyncDbUtils;
import com.samsung.android.companionapps.blockednumber.tx.WaitingAckCache;
import com.samsung.android.companionapps.blockednumber.tx.action.TxActionType;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RxSyncBlockNumber extends RxAction {
    private static final String TAG = "RxBlockNumber";
    private String[] JSON_ARRAY_KEYS = {"unblockedList", "blockedList"};

    // Blocked and unblocked numbers are kept separately.
    private ArrayMap<String, NumberData> mBlockedNumbersArrayMap; // keyName : originalNumber
    private ArrayMap<String, NumberData> mUnblockedNumbersArrayMap; // keyName : originalNumber
    private long mSendId;

    /**
     * The array name comes from JSON_ARRAY_KEYS[blockState]. Items are keyed by original number,
     * so a repeated number keeps its last entry. On a JSONException the items already added
     * remain, later ones are dropped, and the error is only logged.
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
        
        // Returns true even when neither list is present; processAction then finds both maps empty
        // and stops.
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
        // Lists only the blocked map; unblocked numbers are left out.
        mBlockedNumbersArrayMap.forEach((keyName, value) -> appendNumberData(sb, keyName, value));
        sb.append("]");
        return sb.toString();
    }

    private void sendAckStatus() {
        // When sendId was absent, optLong left it at 0, so no ack is queued.
        if (mSendId <= 0) {
            Log.e(TAG, "Skip SendAckStatus() - SEND_ID is " + mSendId);
            return;
        }
        Bundle msg = new Bundle();
        msg.putString("DEVICE_ID", mDeviceId);
        msg.putSerializable("ACTION_TYPE", TxActionType.ACK_STATUS);
        msg.putLong("SEND_ID", mSendId);
        // The response is only logged through logAckBundle; the caller does not wait for it.
        CompanionMgrImpl.getInstance().enqueueWork(msg, ackRespBundle -> logAckBundle(ackRespBundle));
    }
    
    public static void logAckBundle(final Bundle ackRespBundle) {
        Log.i(TAG, "Send Ack : " + ackRespBundle.toString());
    }

    /**
     * Returns 0 when the map is empty. Otherwise the first sub-list from findNumbersForInsertion
     * supplies the returned timestamp and is then written with insertOrReplaceNumbers, and the
     * second is bulk-inserted for blocked numbers or unblocked for unblocked ones.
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
        Log.i(TAG, "processAction: SyncBlockNumber");
        if (mBlockedNumbersArrayMap.isEmpty() && mUnblockedNumbersArrayMap.isEmpty()) {
            Log.e(TAG, "parse: Received list is empty.");
            // Returning here skips the ack, the writes and the batch run below.
            return true;
        }
        // Queued before any write, so the ack does not depend on the writes that follow.
        sendAckStatus();
        long blockedTimestamp = updateLocalAndRemoteBlockNumber(mBlockedNumbersArrayMap, true);
        long unblockedTimestamp = updateLocalAndRemoteBlockNumber(mUnblockedNumbersArrayMap, false);

        if (!WaitingAckCache.getInstance().isExistWaiting(mDeviceId)) {
            // The max ignores an empty side: unblocked 2000 and blocked 0 store 2000. The time is
            // written only when WaitingAckCache has no waiting entry for this device.
            SyncDbUtils.insertOrUpdateLastSyncTimeStamp(mDeviceId, Math.max(blockedTimestamp, unblockedTimestamp));
        }

        HashSet<String> deviceList = new HashSet<>();
        deviceList.add(mDeviceId);

        // Runs the batch for a set holding only the sender's device, after the received lists are
        // stored.
        BlockedNumberSyncBatch.run(deviceList);

        return true;
    }
}
