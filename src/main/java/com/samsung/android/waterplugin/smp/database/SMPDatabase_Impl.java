/*
 * Concrete Room database for SMP data. It creates the open delegate, builds an invalidation
 * tracker over the one SMPData table, and lazily creates a single CommonTask DAO per database
 * instance. The open delegate calls initInvalidationTracker each time a connection opens, and
 * clearAllTables empties only SMPData.
 */
package com.samsung.android.waterplugin.smp.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SMPDatabase_Impl extends SMPDatabase {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Declared volatile so that the unlocked first read in getSMPDao sees a fully constructed
     * CommonTask.
     */
    public volatile CommonTask _commonTask;

    @Override // androidx.room.RoomDatabase
    public final RoomOpenDelegateMarker createOpenDelegate() {
        SMPDatabaseOpenDelegate _openDelegate = new SMPDatabaseOpenDelegate(this);
        return _openDelegate;
    }

    /** The open delegate binds the invalidation tracker to the connection just opened. */
    final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "SMPData");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        performClear(false, "SMPData");
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        // CommonTask is mapped to an empty list, meaning it needs no type converters.
        Map typeConvertersMap = new HashMap<>();
        List emptyList = Collections.emptyList();
        typeConvertersMap.put(CommonTask.class, emptyList);
        return typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto migrations or specs exist, so this set and the migrations list are both returned
        // empty.
        Set requiredAutoMigrationSpecs = new HashSet<>();
        return requiredAutoMigrationSpecs;
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        List autoMigrations = new ArrayList<>();
        return autoMigrations;
    }

    @Override // com.samsung.android.waterplugin.smp.database.SMPDatabase
    public final CommonTask getSMPDao() {
        // Double-checked locking: after the first call the lock is skipped, and the second null
        // check inside synchronized keeps two racing threads from building two CommonTask objects.
        if (this._commonTask != null) {
            return this._commonTask;
        }
        CommonTask commonTask;
        synchronized (this) {
            if (this._commonTask == null) {
                this._commonTask = new CommonTask(this);
            }
            commonTask = this._commonTask;
        }
        return commonTask;
    }
}
