/*
 * Room DAO for the ProposalPreference table: the two reads return Observables that emit the
 * current rows and again whenever the table changes, and the writes insert, update one row's state
 * or delete. updateWithNewProposalPreferenceList ties a delete and an insert into one transaction.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference.local;

import android.database.sqlite.SQLiteFullException;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference;

import io.reactivex.Observable;

import java.util.List;

/**
 * The stored preference proposals of the capsules, kept in the ProposalPreference table of the
 * user database.
 */
@Dao
public abstract class ProposalPreferenceDao {

    private static final String TAG = "ProposalPreferenceDao";

    @Query("SELECT * FROM ProposalPreference")
    public abstract Observable<List<ProposalPreference>> loadProposalsAll();

    @Query("SELECT * FROM ProposalPreference WHERE capsuleId = :capsuleId")
    public abstract Observable<List<ProposalPreference>> getProposalByCapsuleId(String capsuleId);

    /**
     * REPLACE: a row whose primary key is already stored is deleted and the new one written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertProposals(List<ProposalPreference> proposalList);

    /**
     * Touches only the state column; an id not in the table changes nothing.
     */
    @Query("UPDATE ProposalPreference SET state = :state WHERE id = :id")
    public abstract void updateProposalPreference(String id, String state);

    @Query("DELETE FROM ProposalPreference WHERE capsuleId = :capsuleId")
    public abstract void deleteProposalsByCapsuleId(String capsuleId);

    @Query("DELETE FROM ProposalPreference")
    public abstract void deleteProposalAll();

    /**
     * Replaces the stored proposals of one capsule with the list the server gave.
     */
    @Transaction
    public void updateWithNewProposalPreferenceList(List<ProposalPreference> newList, String capsuleId) {
        Logger.i(TAG, "updateWithNewProposalPreferenceList()");
        // A null list leaves the stored proposals as they are; an empty list still deletes all of
        // them for the capsule.
        if (newList == null) {
            return;
        }
        // Both steps share the @Transaction, so a failed insert rolls back the delete too; a full
        // disk is logged and rethrown.
        try {
            deleteProposalsByCapsuleId(capsuleId);
            insertProposals(newList);
        } catch (SQLiteFullException e) {
            Logger.e(TAG, e.getMessage());
            throw e;
        }
    }
}
