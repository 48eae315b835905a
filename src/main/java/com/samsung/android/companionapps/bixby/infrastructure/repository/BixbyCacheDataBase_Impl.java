/*
 * Implements the Room database behind a cache of four tables and hands out the one DAO that works
 * on them. Room calls createOpenDelegate when the file is opened, and the returned delegate
 * creates, drops and validates the tables and starts change tracking on each connection. The same
 * four table names appear in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, so adding or renaming a table means changing every one of those lists
 * together. The only state the class holds itself is the lazily built DAO shared by all callers.
 */
package com.samsung.android.companionapps.bixby.infrastructure.repository;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database; apart from the cached DAO, every member is an override that Room invokes
 * while opening, clearing or tracking the database.
 */
public final class BixbyCacheDataBase_Impl extends BixbyCacheDataBase {
    /**
     * Volatile so that a thread taking the lock-free path in cacheDao never sees a reference to a
     * partly constructed DAO.
     */
    private volatile WearBixbyCacheDao _wearBixbyCacheDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Passes schema version 1 and two identity hashes to Room; the first hash must equal the
        // value written into room_master_table in createAllTables, since Room compares the stored
        // hash with this argument when the file is opened.
        final RoomOpenDelegate roomOpenDelegate = new RoomOpenDelegate(1, "6c8ebf406e77a6d7c1153dbdf7a4d173", "0ca92bda70d57532ef444568e5fa08ab") {

            @Override // androidx.room.RoomOpenDelegate
            public void createAllTables(@NonNull SQLiteConnection _connection) {
                // Twenty-eight TEXT columns keyed by deviceAddress; only simMcc, networkMcc,
                // fallbackMcc, deviceOsApiLevel and deviceSubType lack NOT NULL, and
                // onValidateSchema must mark exactly those five with notNull false or validation
                // fails.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `WearBixbyClientInfo` (`deviceAddress` TEXT NOT NULL, `cc` TEXT NOT NULL, `mcc` TEXT NOT NULL, `simMcc` TEXT, `networkMcc` TEXT, `fallbackMcc` TEXT, `ccFromMcc` TEXT NOT NULL, `mnc` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `deviceModelName` TEXT NOT NULL, `deviceOsType` TEXT NOT NULL, `deviceOsVersion` TEXT NOT NULL, `deviceOsApiLevel` TEXT, `deviceLanguageCode` TEXT NOT NULL, `bixbyVersion` TEXT NOT NULL, `bixbyLanguageCode` TEXT NOT NULL, `userId` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `apiServerUrl` TEXT NOT NULL, `authServerUrl` TEXT NOT NULL, `clientId` TEXT NOT NULL, `canTypeId` TEXT NOT NULL, `csc` TEXT NOT NULL, `userType` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `deviceSubType` TEXT, `serviceId` TEXT NOT NULL, `cscIso` TEXT NOT NULL, PRIMARY KEY(`deviceAddress`))");
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `EndPoint` (`deviceAddress` TEXT NOT NULL, `assistantHomeEndPoint` TEXT NOT NULL, `marketPlaceEndPoint` TEXT NOT NULL, `provisioningEndPoint` TEXT NOT NULL, `conversationEndPoint` TEXT NOT NULL, PRIMARY KEY(`deviceAddress`))");
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `BixbyLanguage` (`languageCode` TEXT NOT NULL, `languageType` TEXT NOT NULL, `displayName` TEXT NOT NULL, PRIMARY KEY(`languageCode`))");
                // Composite key: a row is unique per serverProfile and serverLocale pair, so the
                // same profile may appear once for each locale.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS `BixbySpeakingStyles` (`name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `previewSampleText` TEXT NOT NULL, `serverProfile` TEXT NOT NULL, `serverLocale` TEXT NOT NULL, `defaultProfile` TEXT NOT NULL, `category` TEXT NOT NULL, `defaultGenderProfile` TEXT NOT NULL, `gender` TEXT NOT NULL, PRIMARY KEY(`serverProfile`, `serverLocale`))");
                // Room's bookkeeping table; IF NOT EXISTS lets this run again after dropAllTables
                // without error, because that method leaves this table in place.
                SQLite.execSQL(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, so repeated creation
                // overwrites the stored hash instead of adding rows.
                SQLite.execSQL(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c8ebf406e77a6d7c1153dbdf7a4d173')");
            }

            @Override // androidx.room.RoomOpenDelegate
            public void dropAllTables(@NonNull SQLiteConnection _connection) {
                // Drops only the four entity tables; room_master_table survives, and its single
                // row is overwritten when createAllTables runs again.
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `WearBixbyClientInfo`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `EndPoint`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `BixbyLanguage`");
                SQLite.execSQL(_connection, "DROP TABLE IF EXISTS `BixbySpeakingStyles`");
            }

            // No seeding or extra setup after the tables are first created.
            @Override // androidx.room.RoomOpenDelegate
            public void onCreate(@NonNull SQLiteConnection _connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onOpen(@NonNull SQLiteConnection _connection) {
                // Sets up change tracking on every newly opened connection so observers of the
                // four tables are notified of writes made through it.
                BixbyCacheDataBase_Impl.this.internalInitInvalidationTracker(_connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPreMigrate(@NonNull SQLiteConnection _connection) {
                // Removes any full-text-search sync triggers before migrations change table
                // shapes.
                DBUtil.dropFtsSyncTriggers(_connection);
            }

            @Override // androidx.room.RoomOpenDelegate
            public void onPostMigrate(@NonNull SQLiteConnection _connection) {
            }

            @Override // androidx.room.RoomOpenDelegate
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
                // Expected schema, built in code: each Column holds name, declared type, notNull,
                // position in the primary key (0 means not part of it) and default value (null
                // here); the map is sized for the 28 columns.
                Map<String, TableInfo.Column> _columnsWearBixbyClientInfo = new HashMap<>(28);
                // Key position 1 and no other nonzero position matches the single-column PRIMARY
                // KEY(deviceAddress).
                _columnsWearBixbyClientInfo.put("deviceAddress", new TableInfo.Column("deviceAddress", "TEXT", true, 1, null, 1));
                _columnsWearBixbyClientInfo.put("cc", new TableInfo.Column("cc", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("mcc", new TableInfo.Column("mcc", "TEXT", true, 0, null, 1));
                // notNull false mirrors a column created without NOT NULL; flipping either side
                // makes the comparison below fail.
                _columnsWearBixbyClientInfo.put("simMcc", new TableInfo.Column("simMcc", "TEXT", false, 0, null, 1));
                _columnsWearBixbyClientInfo.put("networkMcc", new TableInfo.Column("networkMcc", "TEXT", false, 0, null, 1));
                _columnsWearBixbyClientInfo.put("fallbackMcc", new TableInfo.Column("fallbackMcc", "TEXT", false, 0, null, 1));
                _columnsWearBixbyClientInfo.put("ccFromMcc", new TableInfo.Column("ccFromMcc", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("mnc", new TableInfo.Column("mnc", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("deviceModelName", new TableInfo.Column("deviceModelName", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("deviceOsType", new TableInfo.Column("deviceOsType", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("deviceOsVersion", new TableInfo.Column("deviceOsVersion", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("deviceOsApiLevel", new TableInfo.Column("deviceOsApiLevel", "TEXT", false, 0, null, 1));
                _columnsWearBixbyClientInfo.put("deviceLanguageCode", new TableInfo.Column("deviceLanguageCode", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("bixbyVersion", new TableInfo.Column("bixbyVersion", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("bixbyLanguageCode", new TableInfo.Column("bixbyLanguageCode", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("apiServerUrl", new TableInfo.Column("apiServerUrl", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("authServerUrl", new TableInfo.Column("authServerUrl", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("canTypeId", new TableInfo.Column("canTypeId", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("csc", new TableInfo.Column("csc", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("userType", new TableInfo.Column("userType", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("deviceSubType", new TableInfo.Column("deviceSubType", "TEXT", false, 0, null, 1));
                _columnsWearBixbyClientInfo.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, 1));
                _columnsWearBixbyClientInfo.put("cscIso", new TableInfo.Column("cscIso", "TEXT", true, 0, null, 1));
                // Empty sets because this table declares no foreign keys or indices; an index
                // added on disk but not here would also fail equals.
                Set<TableInfo.ForeignKey> _foreignKeysWearBixbyClientInfo = new HashSet<>(0);
                Set<TableInfo.Index> _indicesWearBixbyClientInfo = new HashSet<>(0);
                TableInfo _infoWearBixbyClientInfo = new TableInfo("WearBixbyClientInfo", _columnsWearBixbyClientInfo, _foreignKeysWearBixbyClientInfo, _indicesWearBixbyClientInfo);
                // Reads the schema actually stored in the file so it can be compared with the
                // expected description built above.
                TableInfo _existingWearBixbyClientInfo = TableInfo.read(connection, "WearBixbyClientInfo");
                // Returns at the first table that differs, so the message shows expected and found
                // only for that table and later tables go unchecked.
                if (!_infoWearBixbyClientInfo.equals(_existingWearBixbyClientInfo)) {
                    return new RoomOpenDelegate.ValidationResult(false, "WearBixbyClientInfo(com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo).\n Expected:\n" + _infoWearBixbyClientInfo + "\n Found:\n" + _existingWearBixbyClientInfo);
                }
                // Same check for the five-column endpoint table, also keyed by deviceAddress
                // alone.
                Map<String, TableInfo.Column> _columnsEndPoint = new HashMap<>(5);
                _columnsEndPoint.put("deviceAddress", new TableInfo.Column("deviceAddress", "TEXT", true, 1, null, 1));
                _columnsEndPoint.put("assistantHomeEndPoint", new TableInfo.Column("assistantHomeEndPoint", "TEXT", true, 0, null, 1));
                _columnsEndPoint.put("marketPlaceEndPoint", new TableInfo.Column("marketPlaceEndPoint", "TEXT", true, 0, null, 1));
                _columnsEndPoint.put("provisioningEndPoint", new TableInfo.Column("provisioningEndPoint", "TEXT", true, 0, null, 1));
                _columnsEndPoint.put("conversationEndPoint", new TableInfo.Column("conversationEndPoint", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysEndPoint = new HashSet<>(0);
                Set<TableInfo.Index> _indicesEndPoint = new HashSet<>(0);
                TableInfo _infoEndPoint = new TableInfo("EndPoint", _columnsEndPoint, _foreignKeysEndPoint, _indicesEndPoint);
                TableInfo _existingEndPoint = TableInfo.read(connection, "EndPoint");
                if (!_infoEndPoint.equals(_existingEndPoint)) {
                    return new RoomOpenDelegate.ValidationResult(false, "EndPoint(com.samsung.android.companionapps.bixby.data.EndPoint).\n Expected:\n" + _infoEndPoint + "\n Found:\n" + _existingEndPoint);
                }
                // Same check for the three-column table keyed by languageCode.
                Map<String, TableInfo.Column> _columnsBixbyLanguage = new HashMap<>(3);
                _columnsBixbyLanguage.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 1, null, 1));
                _columnsBixbyLanguage.put("languageType", new TableInfo.Column("languageType", "TEXT", true, 0, null, 1));
                _columnsBixbyLanguage.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysBixbyLanguage = new HashSet<>(0);
                Set<TableInfo.Index> _indicesBixbyLanguage = new HashSet<>(0);
                TableInfo _infoBixbyLanguage = new TableInfo("BixbyLanguage", _columnsBixbyLanguage, _foreignKeysBixbyLanguage, _indicesBixbyLanguage);
                TableInfo _existingBixbyLanguage = TableInfo.read(connection, "BixbyLanguage");
                if (!_infoBixbyLanguage.equals(_existingBixbyLanguage)) {
                    return new RoomOpenDelegate.ValidationResult(false, "BixbyLanguage(com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage).\n Expected:\n" + _infoBixbyLanguage + "\n Found:\n" + _existingBixbyLanguage);
                }
                // Same check for the nine-column table with the two-column key.
                Map<String, TableInfo.Column> _columnsBixbySpeakingStyles = new HashMap<>(9);
                // Position 0: name is not part of the key, so two rows may share a name.
                _columnsBixbySpeakingStyles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBixbySpeakingStyles.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsBixbySpeakingStyles.put("previewSampleText", new TableInfo.Column("previewSampleText", "TEXT", true, 0, null, 1));
                // Worked example: serverProfile at position 1 and serverLocale at position 2
                // reproduce PRIMARY KEY(serverProfile, serverLocale); swapping the two positions
                // would describe a different key and fail validation.
                _columnsBixbySpeakingStyles.put("serverProfile", new TableInfo.Column("serverProfile", "TEXT", true, 1, null, 1));
                _columnsBixbySpeakingStyles.put("serverLocale", new TableInfo.Column("serverLocale", "TEXT", true, 2, null, 1));
                _columnsBixbySpeakingStyles.put("defaultProfile", new TableInfo.Column("defaultProfile", "TEXT", true, 0, null, 1));
                _columnsBixbySpeakingStyles.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsBixbySpeakingStyles.put("defaultGenderProfile", new TableInfo.Column("defaultGenderProfile", "TEXT", true, 0, null, 1));
                _columnsBixbySpeakingStyles.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysBixbySpeakingStyles = new HashSet<>(0);
                Set<TableInfo.Index> _indicesBixbySpeakingStyles = new HashSet<>(0);
                TableInfo _infoBixbySpeakingStyles = new TableInfo("BixbySpeakingStyles", _columnsBixbySpeakingStyles, _foreignKeysBixbySpeakingStyles, _indicesBixbySpeakingStyles);
                TableInfo _existingBixbySpeakingStyles = TableInfo.read(connection, "BixbySpeakingStyles");
                if (!_infoBixbySpeakingStyles.equals(_existingBixbySpeakingStyles)) {
                    return new RoomOpenDelegate.ValidationResult(false, "BixbySpeakingStyles(com.samsung.android.companionapps.bixby.data.settings.BixbySpeakingStyles).\n Expected:\n" + _infoBixbySpeakingStyles + "\n Found:\n" + _existingBixbySpeakingStyles);
                }
                // Reached only when all four tables matched.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return roomOpenDelegate;
    }

    @Override // com.samsung.android.companionapps.bixby.infrastructure.repository.BixbyCacheDataBase
    public WearBixbyCacheDao cacheDao() {
        // Holds the value read under the lock, so the method returns what was seen inside the
        // synchronized block.
        WearBixbyCacheDao _result;
        // Fast path without locking once the DAO exists; safe to read because the field is
        // volatile.
        if (this._wearBixbyCacheDao != null) {
            return this._wearBixbyCacheDao;
        }
        synchronized (this) {
            // Checked again under the lock so that two threads that both saw null above still
            // build only one DAO.
            if (this._wearBixbyCacheDao == null) {
                this._wearBixbyCacheDao = new WearBixbyCacheDao_Impl(this);
            }
            _result = this._wearBixbyCacheDao;
        }
        return _result;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // The false flag asks for no foreign-key handling while clearing, which fits because none
        // of the four tables declares a foreign key.
        performClear(false, "WearBixbyClientInfo", "EndPoint", "BixbyLanguage", "BixbySpeakingStyles");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so the tracker maps no extra names onto the tracked
        // tables.
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        // Tracks exactly the tables created in createAllTables; a table missing here would never
        // notify observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "WearBixbyClientInfo", "EndPoint", "BixbyLanguage", "BixbySpeakingStyles");
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so Room gets a fresh empty list on each call.
        return new ArrayList<>();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Likewise no auto-migration spec classes are required.
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Tells Room which converter classes the DAO implementation depends on, as reported by its
        // own static method.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(WearBixbyCacheDao.class, WearBixbyCacheDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
