/*
 * Defines the Room database for a single alarmWatch table. It hands out one shared DAO, creates,
 * drops and checks that table's schema, and declares no auto-migrations. When Room opens the file
 * it uses the delegate from createOpenDelegate: createAllTables builds the table and stores the
 * identity hash, onOpen starts change tracking, and onValidateSchema compares the live table with
 * the expected columns. The DAO is built lazily and cached in a volatile field, so every caller of
 * alarmWatchDao shares one instance.
 */
package com.samsung.android.companionapps.alarm.model;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AlarmWatchDatabase_Impl extends AlarmWatchDatabase {
   /**
    * Cached DAO. Being volatile, a thread that reads it as non-null also sees the object fully
    * built under the lock.
    */
   private volatile AlarmWatchDao _alarmWatchDao;

   @Override
   public AlarmWatchDao alarmWatchDao() {
      // Fast path without locking once the DAO exists.
      if (this._alarmWatchDao != null) {
         return this._alarmWatchDao;
      }
      AlarmWatchDao dao;
      synchronized (this) {
         // Checked again inside the lock because another thread may have built the DAO between the
         // first check and taking the lock; without this second check two instances could be
         // created.
         if (this._alarmWatchDao == null) {
            this._alarmWatchDao = new AlarmWatchDao_Impl(this);
         }
         dao = this._alarmWatchDao;
      }
      return dao;
   }

   @Override
   public void clearAllTables() {
      // Removes the rows of the alarmWatch table only.
      super.performClear(false, "alarmWatch");
   }

   @NonNull
   @Override
   public InvalidationTracker createInvalidationTracker() {
      // Tracks changes to alarmWatch alone; the two empty maps register no shadow tables and no
      // views.
      return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "alarmWatch");
   }

   @NonNull
   @Override
   public RoomOpenDelegate createOpenDelegate() {
      // Schema version 1. Room compares the first hash with the one stored in room_master_table
      // when it opens an existing file.
      return new RoomOpenDelegate(1, "e436fb2c902ba45ee5f39727b22fe4a0", "c5dff2546ef26ded64999ce059f985c4") {
         @Override
         public void createAllTables(@NonNull SQLiteConnection connection) {
            // All fifteen columns are NOT NULL and only _id autoincrements, so an insert must
            // supply every other column. This statement must stay in step with the columns
            // expected in onValidateSchema.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `alarmWatch` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `active` INTEGER NOT NULL, `createtime` INTEGER NOT NULL, `alerttime` INTEGER NOT NULL, `alarmtime` INTEGER NOT NULL, `repeattype` INTEGER NOT NULL, `snzcount` INTEGER NOT NULL, `alarmuri` TEXT NOT NULL, `name` TEXT NOT NULL, `vibrationpattern` INTEGER NOT NULL, `featuremask` INTEGER NOT NULL, `alarmtone` INTEGER NOT NULL, `snzduration` INTEGER NOT NULL, `snzrepeat` INTEGER NOT NULL, `nodeid` TEXT NOT NULL)");
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The fixed id 42 combined with INSERT OR REPLACE keeps a single row, so running
            // creation again overwrites the stored hash instead of adding a second row.
            SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e436fb2c902ba45ee5f39727b22fe4a0')");
         }

         @Override
         public void dropAllTables(@NonNull SQLiteConnection connection) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `alarmWatch`");
         }

         @Override
         public void onCreate(@NonNull SQLiteConnection connection) {
         }

         @Override
         public void onOpen(@NonNull SQLiteConnection connection) {
            // Sets up the change tracker for this connection each time the database opens.
            AlarmWatchDatabase_Impl.this.internalInitInvalidationTracker(connection);
         }

         @Override
         public void onPostMigrate(@NonNull SQLiteConnection connection) {
         }

         @Override
         public void onPreMigrate(@NonNull SQLiteConnection connection) {
            // Drops full-text-search sync triggers before a migration changes tables.
            DBUtil.dropFtsSyncTriggers(connection);
         }

         @NonNull
         @Override
         public ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
            HashMap columns = new HashMap(15);
            // Column arguments are name, type, not-null flag, primary-key position, default value
            // and origin. Only _id has position 1, which makes it the sole primary-key column;
            // every other column uses 0.
            TableInfo.Column column = new TableInfo.Column("_id", "INTEGER", true, 1, null, 1);
            columns.put("_id", column);
            column = new TableInfo.Column("active", "INTEGER", true, 0, null, 1);
            columns.put("active", column);
            column = new TableInfo.Column("createtime", "INTEGER", true, 0, null, 1);
            columns.put("createtime", column);
            column = new TableInfo.Column("alerttime", "INTEGER", true, 0, null, 1);
            columns.put("alerttime", column);
            column = new TableInfo.Column("alarmtime", "INTEGER", true, 0, null, 1);
            columns.put("alarmtime", column);
            column = new TableInfo.Column("repeattype", "INTEGER", true, 0, null, 1);
            columns.put("repeattype", column);
            column = new TableInfo.Column("snzcount", "INTEGER", true, 0, null, 1);
            columns.put("snzcount", column);
            column = new TableInfo.Column("alarmuri", "TEXT", true, 0, null, 1);
            columns.put("alarmuri", column);
            column = new TableInfo.Column("name", "TEXT", true, 0, null, 1);
            columns.put("name", column);
            column = new TableInfo.Column("vibrationpattern", "INTEGER", true, 0, null, 1);
            columns.put("vibrationpattern", column);
            column = new TableInfo.Column("featuremask", "INTEGER", true, 0, null, 1);
            columns.put("featuremask", column);
            column = new TableInfo.Column("alarmtone", "INTEGER", true, 0, null, 1);
            columns.put("alarmtone", column);
            column = new TableInfo.Column("snzduration", "INTEGER", true, 0, null, 1);
            columns.put("snzduration", column);
            column = new TableInfo.Column("snzrepeat", "INTEGER", true, 0, null, 1);
            columns.put("snzrepeat", column);
            column = new TableInfo.Column("nodeid", "TEXT", true, 0, null, 1);
            HashSet foreignKeys = e_2.u(columns, "nodeid", column, 0);
            HashSet indices = new HashSet(0);
            TableInfo expected = new TableInfo("alarmWatch", columns, foreignKeys, indices);
            // Reads the actual table definition through the connection and compares it with the
            // expected one as a whole. Any detected difference gives a failed result whose message
            // shows both versions.
            TableInfo found = TableInfo.read(connection, "alarmWatch");
            if (!expected.equals(found)) {
               String message = androidx.media3.session.legacy.a_2.m("alarmWatch(com.samsung.android.companionapps.alarm.model.AlarmItemWatch).\n Expected:\n", expected, "\n Found:\n", found);
               return new ValidationResult(false, message);
            } else {
               return new ValidationResult(true, null);
            }
         }
      };
   }

   @NonNull
   @Override
   public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto-migrations are declared.
      return new ArrayList();
   }

   @NonNull
   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @NonNull
   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap converters = new HashMap();
      // Pairs the DAO class with the converter classes its implementation reports needing.
      converters.put(AlarmWatchDao.class, AlarmWatchDao_Impl.getRequiredConverters());
      return converters;
   }
}
