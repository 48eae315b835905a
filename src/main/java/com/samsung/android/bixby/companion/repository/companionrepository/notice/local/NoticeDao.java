/*
 * Declares the Room queries for the notices table, where a row is addressed by recordId together
 * with bixbyLocale. It also declares a transactional refresh that replaces all of one locale's
 * rows with a new list. updateWithNewList first calls fillSustainedFiled, which copies each
 * notice's stored isRead and syncTime onto the incoming objects. It then deletes the locale's rows
 * and inserts the list, so read state and first-seen time survive a refresh.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.notice.local;

import android.database.sqlite.SQLiteFullException;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.Notice;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The Data Access Object for the Notice class.
 */
@Dao
public abstract class NoticeDao {
    private static final String TAG = "NoticeDao";

    /**
     * Returns only notices whose window covers currentTime, inclusive at both ends. With
     * currentTime 100, a notice spanning 100 to 200 matches, and one spanning 50 to 99 does not.
     * The lowest priority value comes first, and ties put the latest start first.
     */
    @Query("SELECT * FROM notices WHERE bixbyLocale = :bixbyLocale AND startTime <= :currentTime AND" +
            " endTime >= :currentTime AND test = :test AND recall = :recall ORDER BY priority ASC," +
            " startTime DESC")
    public abstract Observable<List<Notice>> getNoticeList(String bixbyLocale,
            long currentTime, boolean test, boolean recall);

    @Query("SELECT * FROM notices WHERE recordId = :recordId AND bixbyLocale = :bixbyLocale")
    public abstract Single<Notice> getNoticeById(int recordId, String bixbyLocale);

    @Query("UPDATE notices SET isRead = :isRead WHERE recordId = :recordId AND bixbyLocale = :bixbyLocale")
    public abstract void updateIsRead(int recordId, boolean isRead, String bixbyLocale);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNotices(List<Notice> notices);

    @Query("DELETE FROM notices WHERE bixbyLocale = :bixbyLocale")
    public abstract void deleteNoticesWithLocale(String bixbyLocale);

    /**
     * Returns null when no row matches, which fillSustainedFiled reads as a new notice.
     */
    @Query("SELECT notices.isRead as isRead, notices.syncTime as syncTime FROM notices WHERE recordId = :recordId AND bixbyLocale = :bixbyLocale")
    public abstract SustainedField getSustainedField(int recordId, String bixbyLocale);

    /**
     * Checks DB if same notice is already exists in the DB.
     * Replace with related values
     */
    @Transaction
    public List<Notice> fillSustainedFiled(List<Notice> noticeList, String bixbyLocale) {
        for (Notice current : noticeList) {
            SustainedField sustainedField = getSustainedField(current.getRecordId(), bixbyLocale);
            if (sustainedField == null) {
                // A notice not yet stored starts unread, stamped with the current wall-clock time
                // in milliseconds.
                current.setSyncTime(System.currentTimeMillis());
                current.setIsRead(false);
                Logger.d(TAG, "New notice(%s) found", current.getRecordId());
            } else {
                // A notice already stored keeps its old read flag and sync time, whatever values
                // the incoming object carried.
                current.setSyncTime(sustainedField.syncTime);
                current.setIsRead(sustainedField.isRead);
            }
        }
        return noticeList;
    }

    /**
     * Updates the notice list into DB. Inserting new notice list to DB.
     */
    @Transaction
    public void updateWithNewList(List<Notice> noticeList, String bixbyLocale) {
        Logger.d(TAG, "updateWithNewList(%d)", (noticeList == null ? 0 : noticeList.size()));
        if (noticeList == null) {
            return;
        }
        // Must run before the delete below, because it reads the very rows that the delete
        // removes.
        List<Notice> filledNoticeList = fillSustainedFiled(noticeList, bixbyLocale);
        try {
            deleteNoticesWithLocale(bixbyLocale);
            insertNotices(filledNoticeList);
        } catch (SQLiteFullException e) {
            Logger.e(TAG, e.getMessage());
            // Rethrowing lets the @Transaction wrapper end without success, so the delete is
            // rolled back and the old rows stay.
            throw e;
        }
    }

    /**
     * Holds the two per-notice columns carried over from the stored row across a refresh.
     */
    public static class SustainedField {
        public boolean isRead;
        public long syncTime;
    }
}
