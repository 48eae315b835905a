/*
 * Declares the Room database for the user's marketplace data: nine entity tables at version 5,
 * reached through five DAOs. getDatabase opens it lazily against the application context with
 * double-checked locking, and Room supplies the concrete class behind the abstract DAO getters.
 */
package com.samsung.android.bixby.companion.repository.common.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.PreferenceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.preference.local.ProposalPreferenceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.SectionDao;
import com.samsung.android.bixby.companion.repository.companionrepository.service.local.ServiceDao;
import com.samsung.android.bixby.companion.repository.companionrepository.user.local.UserCategoryDao;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.EnabledCapsuleId;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.RemovableCapsuleId;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Section;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.activity.TransActivity;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.StaffPick;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.Preference;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategory;

/**
 * The user's marketplace data (capsules, preferences, proposals, activities, categories,
 * sections, staff picks, enabled and removable capsules). One instance per process, built on
 * first use; UserDatabase_Impl holds the schema (version 5).
 */
@Database(entities = {CapsuleSimple.class, Preference.class, ProposalPreference.class,
        TransActivity.class, UserCategory.class, Section.class, StaffPick.class,
        EnabledCapsuleId.class, RemovableCapsuleId.class}, version = 5, exportSchema = false)
public abstract class UserDatabase extends RoomDatabase {

    // File name in the app's database directory; it differs from MetaDatabase's, so the two
    // databases and their versions stay apart.
    private static final String DATABASE_NAME = "bixby_companion_user.db";

    // volatile so the unlocked read in getDatabase never sees a half-built database.
    private static volatile UserDatabase sInstance;

    public abstract ServiceDao serviceDao();

    public abstract PreferenceDao preferenceDao();

    // Works on the ProposalPreference table listed among the entities.
    public abstract ProposalPreferenceDao proposalPreferenceDao();

    public abstract SectionDao sectionDao();

    public abstract UserCategoryDao userCategoryDao();

    // Every call after the first returns the same object; the second null check under the class
    // lock stops two threads that both saw null from building two databases.
    public static UserDatabase getDatabase() {
        if (sInstance == null) {
            synchronized (UserDatabase.class) {
                if (sInstance == null) {
                    // When the stored version differs from 5 and no Migration is registered, Room
                    // drops all tables and recreates them, so the user's cached data is wiped
                    // rather than the open failing; build() does not open the file, which happens
                    // on first access.
                    sInstance = Room.databaseBuilder(BixbyCompanionContext.getApplicationContext(),
                                    UserDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
