/*
 * Declares a Room database with the single Notice entity at schema version 1 and hands out its
 * NoticeDao; getDatabase builds it against the application context the first time and returns that
 * same object after.
 */
package com.samsung.android.bixby.companion.repository.common.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.repository.companionrepository.notice.local.NoticeDao;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.Notice;

/**
 * Data that is not the user's own: the notices. One instance per process, built on first use;
 * MetaDatabase_Impl holds the schema.
 */
@Database(entities = {Notice.class}, version = 1, exportSchema = false)
public abstract class MetaDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "bixby_companion_meta.db";

    // volatile so a thread reading it outside the lock sees a fully built instance, which the
    // double-checked locking in getDatabase needs.
    private static volatile MetaDatabase sInstance;

    public abstract NoticeDao noticeDao();

    public static MetaDatabase getDatabase() {
        if (sInstance == null) {
            synchronized (MetaDatabase.class) {
                if (sInstance == null) {
                    // With no migrations given, a version change drops and recreates the table, so
                    // stored notices are lost rather than the open failing.
                    sInstance = Room.databaseBuilder(BixbyCompanionContext.getApplicationContext(),
                                    MetaDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
