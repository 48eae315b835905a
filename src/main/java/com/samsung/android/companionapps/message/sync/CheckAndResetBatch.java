/*
 * Detects whether the phone's telephony message store no longer matches the records this app
 * synced, and if so wipes local sync state and tells watches to reset. A random sample of locally
 * synced records is matched against telephony rows by content. The sample covers the message types
 * in CHECK_MSG_TYPE_ARRAY and the connected nodes. A match found under a different message id
 * counts as a replaced database. Resetting first records fresh per-type starting ids for each
 * watch with the message app installed and sends a reset request to connected watches; only
 * afterwards are the local tables and reserved ids cleared.
 */
package com.samsung.android.companionapps.message.sync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.MessageCompanionPreference;
import com.samsung.android.companionapps.message.common.util.ReservedMessagePreference;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.ResetMsgReq;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncedMessages;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbCommon;
import com.samsung.android.companionapps.message.provider.MessageCompanionDbHelper;
import com.samsung.android.companionapps.message.sync.event.SyncEventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CheckAndResetBatch {
    private static final String TAG = "WMP/CheckResetBatch";

    private final Context mContext;

    /**
     * Message type codes that are sampled and compared; each is also used as an index into
     * SyncEventType.NAME, and type 1 is matched by date and address instead of unique id.
     */
    private final Integer[] CHECK_MSG_TYPE_ARRAY = {0, 1, 7, 8};

    public CheckAndResetBatch() {
        mContext = MessageCompanion.getContext();
    }

    public void run() {
        Log.i(TAG, CheckAndResetBatch.class.getSimpleName() + " run()");
        if (isTelephonyDatabaseChanged()) {
            resetAllData();
        }
        Log.i(TAG, CheckAndResetBatch.class.getSimpleName() + " finish!!");
    }

    /**
     * Returns true at the first sampled record whose content matches telephony rows only under
     * other ids. Example: local record id 12 has unique id U and box 2, and the telephony rows
     * with U and box 2 have ids 40 and 41; the set is {40, 41}, it lacks 12, and the database
     * counts as replaced. If no row matches, the record passes.
     */
    private boolean isTelephonyDatabaseChanged() {
        Set<ComparableMessageData> localRandomDataSet =
                LocalDbSyncedMessages.getComparableMessageDataByRandom(
                        mContext,
                        CHECK_MSG_TYPE_ARRAY,
                        WearClientManager.getInstance().getConnectedNodeIdSet());

        // No sampled local records means there is nothing to compare, so no reset happens.
        if (localRandomDataSet.size() == 0) {
            return false;
        }

        for (int checkMsgType : CHECK_MSG_TYPE_ARRAY) {
            Map<Long, ComparableMessageData> localIdDataMapByType =
                    getRandomIdMapByType(localRandomDataSet, checkMsgType);

            // Type 1 keys are dates (Long) and other types use unique id strings, so the element
            // type of the set depends on the message type.
            Set<?> localUniqueIdSet = getUniqueIdSet(checkMsgType, localIdDataMapByType);

            Map<Long, ComparableMessageData> remotePairDataMap =
                    TelephonyDbCommon.getComparableMessageDataByUniqueIds(mContext, checkMsgType, localUniqueIdSet);

            for (Map.Entry<Long, ComparableMessageData> localEntry : localIdDataMapByType.entrySet()) {
                ComparableMessageData localData = localEntry.getValue();
                Log.v(TAG, "localData : " + localData.log());

                Set<Long> msgIdSet = new HashSet<>();
                for (Map.Entry<Long, ComparableMessageData> remoteEntry : remotePairDataMap.entrySet()) {
                    ComparableMessageData remoteData = remoteEntry.getValue();
                    Log.v(TAG, "remoteData : " + remoteData.log());

                    if (localData.isEqualWith(checkMsgType, remoteData)) {
                        msgIdSet.add(remoteData.getMsgId());
                    }
                }

                // An empty set means the message is gone from telephony, which is not treated as a
                // replacement; only a content match without the same id is.
                if (!msgIdSet.isEmpty() && !msgIdSet.contains(localData.getMsgId())) {
                    Log.e(TAG, "DB was replaced!, msgType : " + SyncEventType.NAME[checkMsgType]
                            + " remoteId : " + localData.getMsgId());
                    return true;
                } else {
                    Log.v(TAG, SyncEventType.NAME[checkMsgType]
                            + " id [" + localData.getMsgId() + "] is PASS!!");
                }
            }
        }

        return false;
    }

    /**
     * Keyed by message id, so two sampled records with the same id keep only the one iterated
     * last.
     */
    private Map<Long, ComparableMessageData> getRandomIdMapByType(Set<ComparableMessageData> messages, int type) {
        Map<Long, ComparableMessageData> filtered = new HashMap<>();
        for (ComparableMessageData message : messages) {
            if (message.getMsgType() == type) {
                filtered.put(message.getMsgId(), message);
            }
        }
        return filtered;
    }

    private Set<?> getUniqueIdSet(int msgType, Map<Long, ComparableMessageData> localDataMap) {
        if (msgType == 1) {
            Set<Long> uniqueIdSet = new HashSet<>();
            for (Map.Entry<Long, ComparableMessageData> entry : localDataMap.entrySet()) {
                uniqueIdSet.add(entry.getValue().getDate());
            }
            return uniqueIdSet;

        } else {
            Set<String> uniqueIdSet = new HashSet<>();
            for (Map.Entry<Long, ComparableMessageData> entry : localDataMap.entrySet()) {
                uniqueIdSet.add(entry.getValue().getUniqueId());
            }
            return uniqueIdSet;
        }
    }

    /**
     * Local tables and reserved ids are cleared only when at least one stored device has the
     * message watch app installed, and only after every such device's new starting ids have been
     * computed.
     */
    private void resetAllData() {
        Log.i(TAG, "resetAllData");

        boolean needToResetDb = false;

        for (String deviceId : MessageCompanionPreference.getDeviceIds(mContext)) {
            WatchSyncPreference watchPref = new WatchSyncPreference(mContext, deviceId);

            if (watchPref.isMessageWatchInstalled()) {
                needToResetDb = true;

                watchPref.setResetResponseReady(true);
                // Starting ids are computed from telephony data newer than this watch's last sync
                // time, before the local tables are cleared.
                watchPref.updateNewPrefMsgId(getNewPrefMsgIds(TelephonyDbCommon.getAllComparableMessageData(mContext, watchPref.getMessageSyncTime())));

                // Watches that are not connected get no request here, but their preferences are
                // still updated.
                if (WearClientManager.getInstance().isPeerConnected(deviceId)) {
                    WearClientManager.getInstance().sendDataToOneDevice(deviceId, new ResetMsgReq(ResetMsgReq.STATUS_RESET_ALL));
                }
            }
        }

        if (needToResetDb) {
            MessageCompanionDbHelper.getInstance().resetTables();
            ReservedMessagePreference.deleteAllReservedMsgIds(mContext);
        }
    }

    /**
     * Flattens all types and sorts them newest first. For each type within the newest 300, it
     * keeps the id of the last one seen, because later puts overwrite earlier ones. Types absent
     * from that window take the id of the last element in their own list, or 0. Each positive id
     * is then lowered by one. Example: sorted rows (type 0, id 50), (type 1, id 7), (type 0, id
     * 40) give {0:39, 1:6}, and types 2 to 8 come from their own lists or stay 0.
     */
    private Map<Integer, Long> getNewPrefMsgIds(Map<Integer, ArrayList<ComparableMessageData>> datas) {
        ArrayList<ComparableMessageData> list = new ArrayList<>();
        for (Map.Entry<Integer, ArrayList<ComparableMessageData>> entry : datas.entrySet()) {
            list.addAll(entry.getValue());
        }
        Collections.sort(list);

        Map<Integer, Long> idMap = new HashMap<>();
        int count = Math.min(list.size(), 300);
        for (int index = 0; index < count; index++) {
            idMap.put(list.get(index).getMsgType(), list.get(index).getMsgId());
        }

        // Every code from 0 to 8 gets an entry; a type code outside that range that appears in the
        // window keeps its raw id.
        for (int type = 0; type < 9; type++) {
            long id = 0;
            if (!idMap.containsKey(type)) {
                if (datas.get(type) != null) {
                    int dataIndex = datas.get(type).size() - 1;
                    if (dataIndex >= 0) {
                        id = datas.get(type).get(dataIndex).getMsgId();
                    }
                }
            } else {
                id = idMap.get(type);
            }
            idMap.put(type, (id > 0) ? id - 1 : id);
        }

        return idMap;
    }

    /**
     * Snapshot of one message's comparison fields, filled through setters by both the local sync
     * database and the telephony queries.
     */
    public static class ComparableMessageData implements Comparable<ComparableMessageData> {
        private long mMsgId;
        private String mAddress;
        private String mUniqueId;
        private long mDate;
        private int mBoxType;
        private int mMsgType;

        @Override
        public int compareTo(CheckAndResetBatch.ComparableMessageData o) {
            return Long.compare(o.mDate, this.mDate);
        }

        /**
         * A zero or negative id or date makes the record invalid.
         */
        public boolean isValid() {
            return mMsgId > 0 && mDate > 0;
        }

        /**
         * The message id is never compared, which lets the caller detect the same content stored
         * under a different id.
         */
        public boolean isEqualWith(int msgType, ComparableMessageData other) {
            // type 1: same date (received time), box type and address
            if (msgType == 1) {
                return (getDate() == other.getDate()) &&
                        getBoxType() == other.getBoxType() &&
                        TextUtils.equals(getAddress(), other.getAddress());
            } else { // other types: same uniqueId and box type
                return TextUtils.equals(getUniqueId(), other.getUniqueId()) &&
                        getBoxType() == other.getBoxType();
            }
        }

        public String log() {
            return "mMsgId:" + mMsgId +
                    ", mAddress:" + mAddress +
                    ", mDate:" + mDate +
                    ", mBoxType:" + mBoxType +
                    ", mUniqueId:" + mUniqueId +
                    ", mMsgType:" + mMsgType;
        }

        public void setMsgId(final long msgId) {
            this.mMsgId = msgId;
        }

        public void setAddress(final String address) {
            this.mAddress = address;
        }

        public void setUniqueId(final String uniqueId) {
            this.mUniqueId = uniqueId;
        }

        public void setDate(final long date) {
            this.mDate = date;
        }

        public void setBoxType(final int boxType) {
            this.mBoxType = boxType;
        }

        public void setMsgType(final int msgType) {
            this.mMsgType = msgType;
        }

        public long getMsgId() {
            return mMsgId;
        }

        public String getAddress() {
            return mAddress;
        }

        public String getUniqueId() {
            return mUniqueId;
        }

        public long getDate() {
            return mDate;
        }

        public int getBoxType() {
            return mBoxType;
        }

        public int getMsgType() {
            return mMsgType;
        }
    }
}
