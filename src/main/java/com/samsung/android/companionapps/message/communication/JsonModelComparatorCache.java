/*
 * Holds, for one device, the latest send id and its JSON for each action. updateIfNeed loads the
 * JSON for a send id from LocalDbPendingQueue and replaces the entry only when that id is newer.
 * get returns the stored JSON or "".
 */
package com.samsung.android.companionapps.message.communication;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.dbutil.local.communication.LocalDbPendingQueue;

import java.util.concurrent.ConcurrentHashMap;

public class JsonModelComparatorCache {
    private static final String TAG = "WMP/JsonModelComparatorCache";
    /**
     * Maps an action name to its latest JsonModelComparatorData. Entries are replaced whole and
     * never changed, because the data class has only final fields.
     */
    private ConcurrentHashMap<String, JsonModelComparatorData> mData = new ConcurrentHashMap<>();


    public void delete(String action) {
        mData.remove(action);
    }

    public void deleteAll() {
        mData.clear();
    }

    @NonNull
    public String get(String action) {
        JsonModelComparatorData jsonModelComparatorData = mData.get(action);
        // Never returns null: a missing action gives "", and updateIfNeed replaces a null JSON
        // string with "" before storing it.
        return jsonModelComparatorData == null ? "" : jsonModelComparatorData.getJsonString();
    }

    public void updateIfNeed(@NonNull String action, long sendId) {
        JsonModelComparatorData oldJsonModelComparatorData = mData.get(action);

        // Replaces the entry only for a strictly larger send id. With 10 stored, sendId 9 or 10
        // does nothing, and sendId 11 loads and stores the JSON for 11.
        if (oldJsonModelComparatorData == null || sendId > oldJsonModelComparatorData.getSendId()) {
            Log.i(TAG, "updateIfNeed() action : " + action + ", sendId : " + sendId);
            String jsonString = LocalDbPendingQueue.getPendingJsonString(
                    MessageCompanion.getContext(), sendId);
            // A send id with no pending JSON is stored as "". get then returns "", which the
            // comparator treats as no data, while the larger send id still blocks older ones.
            if (jsonString == null) {
                Log.d(TAG, "getPendingJsonString() data is " + jsonString);
                jsonString = "";
            }

            JsonModelComparatorData jsonModelComparatorData = new JsonModelComparatorData(sendId,
                    jsonString);

            Log.d(TAG, "OLD : "
                    + (oldJsonModelComparatorData == null ? null : oldJsonModelComparatorData.toString())
                    + " NEW : "
                    + jsonModelComparatorData.toString());
            mData.put(action, jsonModelComparatorData);
        }
    }

    public static class JsonModelComparatorData {
        private final long mSendId;
        private final String mJsonString;

        public JsonModelComparatorData(long sendId, String jsonString) {
            mSendId = sendId;
            mJsonString = jsonString;
        }

        public String getJsonString() {
            return mJsonString;
        }

        public long getSendId() {
            return mSendId;
        }

        @Override
        public String toString() {
            return "[ sendId : " + mSendId + ", jsonString : " + mJsonString + " ]";
        }
    }
}
