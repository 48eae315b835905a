/*
 * Room data access for cached Section rows keyed by locale and type. Reads come back as an
 * updating Observable or a one-shot Single. updateWithNewSectionList replaces a locale's rows by
 * deleting them and then inserting the new list, stamped with that locale and type 0.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service.local;

import android.database.sqlite.SQLiteFullException;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Section;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionList;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Section} Dao
 */
@Dao
public abstract class SectionDao {

    private static final String TAG = "SectionDao";

    @Query("SELECT * FROM Section WHERE bixbyLocale = :bixbyLocale AND type = :type")
    public abstract Observable<List<Section>> loadSectionListByType(String bixbyLocale, int type);

    @Query("SELECT * FROM Section WHERE bixbyLocale = :bixbyLocale AND type = :type")
    public abstract Single<List<Section>> loadSectionListByTypeSingle(String bixbyLocale, int type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSectionList(List<Section> sectionList);

    @Query("DELETE FROM Section WHERE bixbyLocale = :bixbyLocale")
    public abstract void deleteSectionListInLocale(String bixbyLocale);

    /**
     * Runs as one transaction. The delete goes first so that rows of the locale that are absent
     * from the new list do not survive.
     */
    @Transaction
    public void updateWithNewSectionList(@NonNull GlobalSectionList newSectionList, @NonNull String bixbyLocale) {
        ArrayList<Section> newSections = new ArrayList<>();
        List<Section> sectionList = newSectionList.getSectionList();

        try {
            deleteSectionListInLocale(bixbyLocale);
        } catch (SQLiteFullException e) {
            Logger.e(TAG, e.getMessage());
        }
        Logger.d(TAG, "All sections in locale removed from local : " + bixbyLocale);

        // A null section list leaves newSections empty, so only the delete takes effect.
        if (sectionList != null) {
            for (Section section : sectionList) {
                section.setBixbyLocale(bixbyLocale);
                // The load queries must be asked for type 0 to see these rows again.
                section.setType(0);
                newSections.add(section);
                Logger.d(TAG, "To add SECTION : " + section.getSectionId());
            }
        }

        try {
            insertSectionList(newSections);
        } catch(Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }
}
