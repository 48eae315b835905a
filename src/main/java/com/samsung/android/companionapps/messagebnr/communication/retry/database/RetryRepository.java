/*
 * Sits between WatchPendingRetry and the Room DAO. It expands a device set into one row per device
 * and turns an age limit into an absolute cutoff. Reads are limited to the device ids
 * WatchClientManager reports as connected, and each update is stamped with the current time. Every
 * method calls the DAO synchronously on the caller's thread.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry.database;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.a_2;

import com.google.android.gms.common.util.CollectionUtils;
import com.samsung.android.companionapps.message.common.util.SqlUtil;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RetryRepository {
    private static final String TAG = "MBR/RetryRepository";

    /**
     * Taken from the shared database singleton when the repository is constructed.
     */
    private RetryDao mRetryDao = RetryRoomDatabase.getInstance().retryDao();

    public void deleteRetryItems(long sendId, String deviceKey) {
        int result = mRetryDao.deleteRetryItem(sendId, deviceKey);
        a_2.v(result, "deleteRetryItems() result : ", TAG);
    }

    public List<RetryItem> getRetryItemList(long timeDistance) {
        // For example, at time 1000000 with timeDistance 300000, the cutoff is 700000 and only
        // rows stamped earlier are returned.
        long retryLimit = System.currentTimeMillis() - timeDistance;
        return mRetryDao.getRetryItemList(retryLimit, WatchClientManager.getInstance().getConnectedDeviceIds());
    }

    public boolean insertNewRetryItem(@NonNull Set<String> deviceIdSet, long sendId, String action, String jsonString) {
        List<RetryItem> retryItems = new ArrayList<>();
        Iterator<String> iterator = deviceIdSet.iterator();
        while (iterator.hasNext()) {
            // All rows share the send id, action and payload and differ only in device. Because
            // the input is a Set, one device never gets two rows here.
            retryItems.add(new RetryItem(iterator.next(), sendId, action, jsonString));
        }
        List listInsertNewRetryItem = mRetryDao.insertNewRetryItem(retryItems);
        // A null or empty id list from the DAO counts as failure, which stops WatchPendingRetry
        // from scheduling a check.
        if (CollectionUtils.isEmpty(listInsertNewRetryItem)) {
            Log.e(TAG, "insertNewRetryItem() Fail!");
            return false;
        }
        StringBuilder sb = new StringBuilder("insertNewRetryItem()");
        sb.append(" Success! new row ids : ");
        sb.append(SqlUtil.getSummaryIdString(listInsertNewRetryItem));
        Log.i(TAG, sb.toString());
        return true;
    }

    public int updateRetryItems(long retryId, int newRetryCount) {
        // The fresh timestamp restarts the row's age, so the next scheduled check skips it until
        // another five minutes pass.
        int result = mRetryDao.updateRetryStatus(retryId, newRetryCount, System.currentTimeMillis());
        a_2.v(result, "updateRetryItems() result : ", TAG);
        return result;
    }
}
