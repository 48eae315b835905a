/*
 * Describes version 1 of the SMP database schema to Room: one SMPData table plus Room's
 * room_master_table. createAllTables builds both tables and records the identity hash.
 * onValidateSchema compares the live SMPData table with the expected column set. onOpen hands each
 * opened connection to SMPDatabase_Impl so that its invalidation tracker is bound. Before a
 * migration, FTS sync triggers are dropped; the create and post-migrate hooks do nothing.
 */
package com.samsung.android.waterplugin.smp.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.e_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SMPDatabaseOpenDelegate extends RoomOpenDelegate {
    public final SMPDatabase_Impl database;

    public SMPDatabaseOpenDelegate(SMPDatabase_Impl database) {
        // Passes version 1 and two identity hashes. The first string is the one createAllTables
        // writes into room_master_table, so the two must change together.
        super(1, "10e7dc9310e581d7ee3df667a8e74ab4", "172bd2ae107b8434ca13366ab48a6f36");
        this.database = database;
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void createAllTables(SQLiteConnection connection) {
        // targetPluginName is the primary key, so each plugin name has at most one row. All ten
        // columns are NOT NULL, and canShow is the only INTEGER column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SMPData` (`targetPluginName` TEXT NOT NULL, `notifyType` TEXT NOT NULL, `minPhoneOs` TEXT NOT NULL, `targetPluginVersion` TEXT NOT NULL, `titleFullString` TEXT NOT NULL, `contentFullString` TEXT NOT NULL, `stringFormatProperties` TEXT NOT NULL, `buttonData` TEXT NOT NULL, `cardType` TEXT NOT NULL, `canShow` INTEGER NOT NULL, PRIMARY KEY(`targetPluginName`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, even if table creation runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10e7dc9310e581d7ee3df667a8e74ab4')");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void dropAllTables(SQLiteConnection connection) {
        // Only SMPData is dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SMPData`");
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onOpen(SQLiteConnection connection) {
        int flag = SMPDatabase_Impl.DEFAULT_FLAG;
        this.database.initInvalidationTracker(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override // androidx.room.RoomOpenDelegate
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // androidx.room.RoomOpenDelegate
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        Map<String, TableInfo.Column> columnsSMPData = new HashMap<>(10);
        // The fourth argument is the primary-key position: 1 for targetPluginName and 0 for every
        // other column, matching the CREATE TABLE statement.
        columnsSMPData.put("targetPluginName", new TableInfo.Column("targetPluginName", "TEXT", true, 1, null, 1));
        columnsSMPData.put("notifyType", new TableInfo.Column("notifyType", "TEXT", true, 0, null, 1));
        columnsSMPData.put("minPhoneOs", new TableInfo.Column("minPhoneOs", "TEXT", true, 0, null, 1));
        columnsSMPData.put("targetPluginVersion", new TableInfo.Column("targetPluginVersion", "TEXT", true, 0, null, 1));
        columnsSMPData.put("titleFullString", new TableInfo.Column("titleFullString", "TEXT", true, 0, null, 1));
        columnsSMPData.put("contentFullString", new TableInfo.Column("contentFullString", "TEXT", true, 0, null, 1));
        columnsSMPData.put("stringFormatProperties", new TableInfo.Column("stringFormatProperties", "TEXT", true, 0, null, 1));
        columnsSMPData.put("buttonData", new TableInfo.Column("buttonData", "TEXT", true, 0, null, 1));
        columnsSMPData.put("cardType", new TableInfo.Column("cardType", "TEXT", true, 0, null, 1));
        HashSet foreignKeysSMPData = e_2.u(columnsSMPData, "canShow", new TableInfo.Column("canShow", "INTEGER", true, 0, null, 1), 0);
        Set<TableInfo.Index> indicesSMPData = new HashSet<>(0);
        TableInfo infoSMPData = new TableInfo("SMPData", columnsSMPData, foreignKeysSMPData, indicesSMPData);
        TableInfo existingSMPData = TableInfo.read(connection, "SMPData");
        // A mismatch in any column, key or index fails validation, and the message prints the
        // expected description followed by the found one.
        if (!infoSMPData.equals(existingSMPData)) {
            return new RoomOpenDelegate.ValidationResult(false, "SMPData(com.samsung.android.waterplugin.smp.database.SMPData).\n Expected:\n" + infoSMPData + "\n Found:\n" + existingSMPData);
        }
        // The message is null because nothing differs.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
