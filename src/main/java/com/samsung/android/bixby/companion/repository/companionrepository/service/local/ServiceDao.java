/*
 * Room data access for cached StaffPick rows. Picks can be inserted, deleted per locale or deleted
 * all at once, and updateWithNewStaffPickList replaces one locale's picks in a single transaction.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service.local;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.StaffPick;

import java.util.List;

/**
 * {@link StaffPick} Dao
 */
@Dao
public abstract class ServiceDao {

    private static final String TAG = "ServiceDao";

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertStaffPicks(List<StaffPick> staffPicks);

    @Query("DELETE FROM StaffPick WHERE bixbyLocale = :bixbyLocale")
    public abstract void deleteStaffPicksInLocale(String bixbyLocale);

    @Query("DELETE FROM StaffPick")
    public abstract void deleteStaffPickAll();

    @Transaction
    public void updateWithNewStaffPickList(@NonNull List<StaffPick> newStaffPickList, String bixbyLocale) {
        Logger.d(TAG, "updateWithNewStaffPickList()");
        // Every pick is stamped with the locale before the delete, so the inserted rows are the
        // ones a later delete for that locale removes. A null list throws NullPointerException
        // here.
        for (StaffPick staffPick : newStaffPickList) {
            staffPick.setBixbyLocale(bixbyLocale);
            Logger.d(TAG, "To add: " + staffPick.getTitle());
        }

        Logger.d(TAG, "Removed all staffPicks in locale : " + bixbyLocale);

        // If the delete throws, the insert is skipped; either exception is only logged.
        try {
            deleteStaffPicksInLocale(bixbyLocale);
            insertStaffPicks(newStaffPickList);
        } catch(Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }


}
