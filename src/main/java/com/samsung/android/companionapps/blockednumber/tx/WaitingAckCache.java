/*
 * Tracks, per device ID, the messages sent but not yet acknowledged, each held as a send ID with
 * the sync timestamp it carried. addAck records an item. receiveAck finds the item with the acked
 * send ID and prunes the list. It then stores that timestamp through SyncDbUtils and starts
 * BlockedNumberSyncBatch for the device when SyncDbUtils reports a larger synced blocked number
 * timestamp. Every public instance method is synchronized, so the map and its lists change only
 * under the instance lock.
 */
package com.samsung.android.companionapps.blockednumber.tx;

import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.samsung.android.companionapps.blockednumber.BlockedNumberSyncBatch;
import com.samsung.android.companionapps.blockednumber.Log;
import com.samsung.android.companionapps.blockednumber.database.SyncDbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Keeps the sent items that wait for an ack, per device
 */
public class WaitingAckCache {
    private static final String TAG = "WaitingAckCache";

    /**
     * Lists keep insertion order and may hold several items per device; a device key stays even
     * after its list empties.
     */
    private Map<String, List<WaitingAckItem>> mWaitingAckCache;

    public WaitingAckCache() {
        mWaitingAckCache = new HashMap<>();
    }

    public static WaitingAckCache getInstance() {
        return Holder.getInstance();
    }

    public synchronized void addAck(String deviceId, long sendId, long lastSyncTimeStamp) {
        WaitingAckItem ackItem = new WaitingAckItem(sendId, lastSyncTimeStamp);
        // Items with a send ID or timestamp of 0 or below are dropped, which is what lets
        // receiveAck treat 0 as "not found".
        if (ackItem.isInvalid()) {
            Log.e(TAG, "addWaitingAckItem() Invalid param : " + ackItem.toString());
            return;
        }

        mWaitingAckCache.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(ackItem);
        Log.i(TAG, "addAck() - deviceId : " + deviceId + ", sendId : " + sendId +
                ", lastSyncTime : " + lastSyncTimeStamp);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public synchronized void receiveAck(String deviceId, long sendId) {
        List<WaitingAckItem> list = mWaitingAckCache.get(deviceId);
        if (list == null) {
            return;
        }

        // Returns the timestamp of the first item with this send ID, or 0 when none matches.
        long lastSyncTime = findWaitingAckItem(list, sendId);
        if (lastSyncTime > 0) {
            // An ack covers older sends too: with items (5, 100), (6, 200), (7, 300), an ack for
            // send 6 removes the first two and keeps (7, 300).
            deleteWaitingAckItem(list, lastSyncTime);
            SyncDbUtils.insertOrUpdateLastSyncTimeStamp(deviceId, lastSyncTime);

            Log.i(TAG, "receiveAck() - deviceId : " + deviceId + ", sendId : " + sendId +
                    ", lastSyncTime : " + lastSyncTime);

            long maxBlockedNumberTimeStamp = SyncDbUtils.getMaxSyncedBlockedNumberTimeStamp(deviceId);
            // When the stored maximum is above the acked timestamp, a sync batch is run for this
            // one device.
            if (maxBlockedNumberTimeStamp > lastSyncTime) {
                HashSet<String> deviceIds = new HashSet<>();
                deviceIds.add(deviceId);
                BlockedNumberSyncBatch.run(deviceIds);
            }
        }
    }

    public synchronized boolean isExistWaiting(String deviceId) {
        List<WaitingAckItem> list = mWaitingAckCache.get(deviceId);
        boolean result = (list != null && list.size() > 0);
        Log.i(TAG, "isExistWaiting() result : " + result + ", deviceId : " + deviceId);
        return result;
    }

    private long findWaitingAckItem(List<WaitingAckItem> list, long ackSendId) {
        for (WaitingAckItem item : list) {
            if (item.getSendId() == ackSendId) {
                return item.getLastSyncTime();
            }
        }

        return 0;
    }

    private void deleteWaitingAckItem(List<WaitingAckItem> list, long ackLastSyncTime) {
        List<WaitingAckItem> lessThanLastSyncTimeList = new ArrayList<>();
        for (WaitingAckItem item : list) {
            // Uses <=, so the acked item itself is removed along with any earlier ones.
            if (item.getLastSyncTime() <= ackLastSyncTime) {
                lessThanLastSyncTimeList.add(item);
            }
        }

        list.removeAll(lessThanLastSyncTimeList);

        Log.i(TAG, "deleteWaitingAckItem() delete : " + lessThanLastSyncTimeList.size() +
                ", remain : " + list.size());
    }

    public static class Holder {
        private final static WaitingAckCache INSTANCE = new WaitingAckCache();
        private Holder() {}
        public static WaitingAckCache getInstance() { return INSTANCE; }
    }

    public static class WaitingAckItem {
        private long mSendId;
        private long mLastSyncTime;

        public WaitingAckItem(long sendId, long lastSyncTime) {
            mSendId = sendId;
            mLastSyncTime = lastSyncTime;
        }

        public long getLastSyncTime() {
            return mLastSyncTime;
        }

        public long getSendId() { return mSendId; }

        public boolean isInvalid() {
            return (mSendId <= 0 || mLastSyncTime <= 0);
        }

        @Override
        @NonNull
        public String toString() {
            return "[WaitingAckItem] sendId : " + mSendId + ", lastSyncTime : " + mLastSyncTime;
        }
    }
}
