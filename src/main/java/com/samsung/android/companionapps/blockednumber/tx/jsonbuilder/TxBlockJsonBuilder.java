/*
 * Collects a device's unsynced numbers from the database, splits them by blocked status into two
 * lists and serialises them as one JSON message with a fresh send id. setBlockUnblockNumberList
 * must run before build, since build returns an empty string while both lists are empty. getSendId
 * stays 0 until a non-empty build has stamped it, and getLastSyncTimeStamp reads the same two
 * lists.
 */
package com.samsung.android.companionapps.blockednumber.tx.jsonbuilder;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.data.NumberData;
import com.samsung.android.companionapps.blockednumber.data.NumberDataUtil;
import com.samsung.android.companionapps.blockednumber.database.SyncDbUtils;
import com.samsung.android.companionapps.blockednumber.tx.constant.TxConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TxBlockJsonBuilder implements TxJsonBuilder {

    private static final String TAG = "TxBlockJsonBuilder";

    private List<NumberData> mBlockedNumberList;
    private List<NumberData> mUnblockedNumberList;
    private long mSendId;

    public TxBlockJsonBuilder() {
        mBlockedNumberList = new ArrayList<>();
        mUnblockedNumberList = new ArrayList<>();
    }

    @Override
    public long getSendId() {
        return mSendId;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public TxJsonBuilder setBlockUnblockNumberList(String deviceId) {
        // Results are appended to the existing lists rather than replacing them, so each call adds
        // its rows again.
        List<NumberData> numberDataList = SyncDbUtils.queryNotSyncedNumbersListWithLimit(deviceId);

        // blocked status 1 goes to the blocked list, anything else to the unblocked list
        numberDataList.forEach(data -> {
            if (data.getBlockedStatus() == 1) {
                mBlockedNumberList.add(data);
            } else {
                mUnblockedNumberList.add(data);
            }
        });

        return this;
    }

    @Override
    public String build() {
        // With nothing to send, the empty string is returned before any send id is stamped, so
        // mSendId keeps its previous value.
        if (mBlockedNumberList.size() == 0 && mUnblockedNumberList.size() == 0) {
            return "";
        }

        String jsonString = "";

        try {
            JSONObject jsonObject = new JSONObject();

            // set action
            jsonObject.put(TxConstant.KEY_ACTION, TxConstant.BlockUnblockNumber.ACTION);
            // The send id is the current wall-clock time in milliseconds, set anew on each
            // non-empty build.
            mSendId = System.currentTimeMillis();
            jsonObject.put(TxConstant.KEY_SEND_ID, mSendId);

            Log.i(TAG, "build: mblockedNumberList.size : " + mBlockedNumberList.size());
            JSONArray blockedNumberJson = buildNumberJsonArray(mBlockedNumberList);

            Log.i(TAG, "build: mUnblockedNumberList.size : " + mUnblockedNumberList.size());
            JSONArray unblockedNumberJson = buildNumberJsonArray(mUnblockedNumberList);

            // Both arrays are always written, so one of them may be empty: two blocked and zero
            // unblocked numbers give a blockedList of two objects and an unblockedList of [].
            jsonObject.put(TxConstant.BlockUnblockNumber.KEY_BLOCKED_LIST, blockedNumberJson);
            jsonObject.put(TxConstant.BlockUnblockNumber.KEY_UNBLOCKED_LIST, unblockedNumberJson);

            jsonString = jsonObject.toString();

        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
        }

        return jsonString;
    }

    /**
     * Serves both lists. The try wraps the whole loop, so a failing put stops it, and the entries
     * added so far are returned.
     */
    public JSONArray buildNumberJsonArray(List<NumberData> blockedNumberList) {
        JSONArray jsonNumberArray = new JSONArray();

        try {
            for (NumberData numberData : blockedNumberList) {
                JSONObject jsonNumberObject = new JSONObject();

                jsonNumberObject.put(TxConstant.BlockUnblockNumber.NumbersList.KEY_ORIGINAL_NUMBER, numberData.getOriginalNumber());
                jsonNumberObject.put(TxConstant.BlockUnblockNumber.NumbersList.KEY_E164_NUMBER, numberData.getE164Number());
                jsonNumberObject.put(TxConstant.BlockUnblockNumber.NumbersList.KEY_TIMESTAMP, numberData.getTimestamp());

                jsonNumberArray.put(jsonNumberObject);
            }
        } catch (Exception e) {
            Log.msgPrintStacktrace(e);
        }

        return jsonNumberArray;
    }

    /**
     * Takes the larger of the two lists' values from NumberDataUtil, so it covers both blocked and
     * unblocked entries; it is meaningful only after setBlockUnblockNumberList has run.
     */
    public long getLastSyncTimeStamp() {
        return Math.max(NumberDataUtil.getLastSyncTimeStamp(mBlockedNumberList), NumberDataUtil.getLastSyncTimeStamp(mUnblockedNumberList));
    }
}
