/*
 * Declares the Room queries on the Preference table: reactive and blocking reads,
 * replace-on-conflict inserts, deletes by entity or by id, and a state update. It adds one
 * concrete method that swaps the stored list for a new one. The Observable reads keep emitting as
 * the table changes, while the Sync reads run once on the calling thread.
 * updateWithNewPreferenceList builds on loadPreferencesAllSync, deletePreferences and
 * insertPreferences, so those three must keep working inside its transaction.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference.local;

import android.database.sqlite.SQLiteFullException;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.common.utils.NetUtils;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.Preference;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class PreferenceDao {

    private static final String TAG = "PreferenceDao";

    @Query("SELECT * FROM Preference")
    public abstract Observable<List<Preference>> loadPreferencesAll();

    @Query("SELECT * FROM Preference")
    public abstract List<Preference> loadPreferencesAllSync();

    /**
     * A row whose primary key is already stored replaces that row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPreferences(List<Preference> preferenceList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPreference(Preference preference);

    /**
     * Deletes by primary key and returns the number of rows actually removed, so entities whose id
     * is not stored add nothing to the count.
     */
    @Delete
    public abstract int deletePreferences(List<Preference> preferenceList);

    /**
     * The parameter is a ProposalPreference, so this delete targets that entity's own table, not
     * Preference.
     */
    @Delete
    public abstract void deletePreference(ProposalPreference proposalPreference);

    /**
     * Deletes every stored preference.
     */
    @Query("DELETE FROM Preference")
    public abstract void deletePreferenceAll();

    @Query("DELETE FROM Preference WHERE id = :id")
    public abstract void deletePreferenceById(String id);

    @Query("UPDATE Preference SET state = :state WHERE id = :id")
    public abstract void updatePreference(String id, String state);

    @Query("SELECT * FROM Preference WHERE id = :id")
    public abstract Observable<Preference> getPreferenceByPrefId(String id);

    @Query("SELECT * FROM Preference WHERE capsuleId = :capsuleId")
    public abstract Observable<List<Preference>> getPreferenceByCapsuleId(String capsuleId);

    @Query("SELECT * FROM Preference WHERE capsuleId = :capsuleId")
    public abstract List<Preference> getPreferenceByCapsuleIdSync(String capsuleId);

    /**
     * Reflects a new preference list: the stored preferences and the new list are reconciled
     * by {@link NetUtils#makeUpdateList}, then the stored ones are deleted and the new ones inserted.
     *
     * @param newPrefList the new preference list
     */
    @Transaction
    public void updateWithNewPreferenceList(List<Preference> newPrefList) {
        Logger.i(TAG, "updateWithNewPreferenceList()");
        try {
            List<Preference> oldPrefList = loadPreferencesAllSync();
            // Works on a copy, so any add or remove that makeUpdateList makes to the list stays
            // off the caller's list; the Preference objects themselves are still shared.
            List<Preference> cloneNewList = new ArrayList<>(newPrefList);

            NetUtils.makeUpdateList(cloneNewList, oldPrefList);

            // Old rows must go before the insert: deletes match by id, so running them afterwards
            // would remove the freshly inserted rows that share an id with an old one.
            deletePreferences(oldPrefList);
            insertPreferences(cloneNewList);
        } catch (SQLiteFullException e) {
            Logger.e(TAG, e.getMessage());
            // The exception is rethrown after logging so the surrounding transaction ends without
            // being marked successful and rolls back.
            throw e;
        }
    }
}
