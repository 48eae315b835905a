/*
 * Stores which capsule belongs to which category as two-column rows (categoryId, capsuleId) in the
 * UserCategory table, through Room. Simple inserts, deletes and reads are abstract and left to the
 * Room implementation. The two concrete methods each run inside one transaction:
 * updateUserCategory adds or removes one pairing, and updateWithNewUserCategoryList swaps all
 * stored rows for a list built from the new list and the stored rows.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user.local;

import android.database.sqlite.SQLiteFullException;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class UserCategoryDao {
    private static final String TAG = "UserCategoryDao";

    /**
     * With REPLACE, a row that clashes with an existing row on a unique key overwrites that row
     * instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertUserCategories(List<UserCategory> userCategories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertUserCategory(UserCategory userCategory);

    /**
     * Returns the number of rows removed; a null capsuleId binds SQL NULL, which "=" never
     * matches, so nothing is deleted.
     */
    @Query("DELETE FROM UserCategory WHERE capsuleId = :capsuleId")
    public abstract int deleteUserCategoriesByCapsuleId(String capsuleId);

    @Query("DELETE FROM UserCategory WHERE categoryId = :categoryId")
    public abstract int deleteUserCategoriesByCategoryId(String categoryId);

    @Delete
    public abstract int deleteUserCategories(List<UserCategory> userCategories);

    @Query("SELECT * FROM UserCategory")
    public abstract List<UserCategory> loadUserCategoryAllSync();

    @Query("SELECT * FROM UserCategory")
    public abstract Observable<List<UserCategory>> loadUserCategoryAll();

    @Transaction
    public void updateUserCategory(String categoryId, String capsuleId, boolean isAdd) {
        try {
            if (isAdd) {
                insertUserCategory(new UserCategory(categoryId, capsuleId));
            } else {
                // Removal ignores capsuleId and deletes every row with this categoryId, so a
                // category linked to three capsules loses all three rows.
                deleteUserCategoriesByCategoryId(categoryId);
            }
        } catch (SQLiteFullException e) {
            // The storage-full error is only logged here and not rethrown, so the caller gets no
            // sign that the change was not saved.
            Logger.e(TAG, e.getMessage());
        }
    }

    @Transaction
    public void updateWithNewUserCategoryList(List<UserCategory> newUserCategoryList) {
        Logger.i(TAG, "updateWithNewDefaultCapsuleList()");
        // The stored rows are read inside the same transaction, so the list passed to the delete
        // below is exactly what the table held.
        List<UserCategory> oldUserCategoryList = loadUserCategoryAllSync();
        // A copy is passed on, so whatever NetUtils.makeUpdateList does to the list it receives
        // leaves the caller's list untouched.
        List<UserCategory> updatedUserCategoryList = new ArrayList<>(newUserCategoryList);
        NetUtils.makeUpdateList(updatedUserCategoryList, oldUserCategoryList);
        try {
            deleteUserCategories(oldUserCategoryList);
            insertUserCategories(updatedUserCategoryList);
        } catch (SQLiteFullException e) {
            Logger.e(TAG, e.getMessage());
            // Rethrowing lets the exception leave the enclosing transaction before it is marked
            // successful, so the delete above is rolled back and the old rows stay.
            throw e;
        }
    }
}
