/*
 * Declares the Room queries on retry_item: a delete by send id and device, and a select of rows
 * under the retry cap that are older than a cutoff for a set of devices. It also declares a batch
 * insert that replaces on key conflict and an update of a row's count and timestamp.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;
import java.util.Set;

@Dao
public interface RetryDao {
    /**
     * The select query writes the literal 5 rather than using this constant, so changing the
     * constant alone does not change that filter.
     */
    int MAX_RETRY_COUNT = 5;

    @Query("DELETE FROM retry_item WHERE send_id =:sendId AND device_id =:deviceId")
    int deleteRetryItem(long sendId, String deviceId);

    @Query("SELECT * FROM retry_item WHERE retry_count < 5 AND timeStamp < :retryLimit AND device_id IN (:deviceIdSet)")
    List<RetryItem> getRetryItemList(long retryLimit, Set<String> deviceIdSet);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertNewRetryItem(List<RetryItem> retryItem);

    @Query("UPDATE retry_item SET retry_count =:newRetryCount, timestamp =:newTimeStamp WHERE _id =:id")
    int updateRetryStatus(long id, int newRetryCount, long newTimeStamp);
}
