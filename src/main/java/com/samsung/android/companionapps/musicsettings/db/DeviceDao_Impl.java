/*
 * Stores and reads DeviceTable rows as DeviceEntity values through a Room database, matching rows
 * on the text column bt. Writes go through three statement adapters built once in the constructor,
 * or through inline SQL for the bulk and by-bt deletes. Each write runs inside a write transaction
 * via DBUtil.performSuspending. Reads prepare a SELECT, find every column by name, and copy each
 * row into a new DeviceEntity, turning SQL NULL into Java null for the text columns. Suspending
 * methods hand a lambda plus the caller's continuation to DBUtil, while getAllNoSuspend does the
 * same read on the calling thread through performBlocking.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.musicsettings.db.data.DeviceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements DeviceDao, taking a connection from __db on every call and keeping no state between
 * calls beyond its four final fields.
 */
public final class DeviceDao_Impl implements DeviceDao {
   /**
    * Database that supplies the connection for every call; performSuspending and performBlocking
    * both receive it first.
    */
   private final RoomDatabase __db;
   /**
    * Deletes one row per entity, matched on bt; both the single delete and the list delete use it.
    */
   private final EntityDeleteOrUpdateAdapter<DeviceEntity> __deleteAdapterOfDeviceEntity;
   /**
    * One insert statement reused for both single inserts and batch inserts.
    */
   private final EntityInsertAdapter<DeviceEntity> __insertAdapterOfDeviceEntity;
   /**
    * Rewrites every column of the row whose bt equals the entity's bt.
    */
   private final EntityDeleteOrUpdateAdapter<DeviceEntity> __updateAdapterOfDeviceEntity;

   /**
    * The adapters hold only SQL text and binding code, so building them here touches no data; the
    * static helpers near the end reach them through the instance they are passed.
    */
   public DeviceDao_Impl(@NonNull RoomDatabase db) {
      this.__db = db;
      this.__insertAdapterOfDeviceEntity = new EntityInsertAdapter<DeviceEntity>() {
         @Override
         @NonNull
         public String createQuery() {
            // With OR IGNORE, a row that would break a key or uniqueness constraint is skipped
            // with no error, so inserting a clashing entity keeps the values already stored
            // instead of replacing them.
            return "INSERT OR IGNORE INTO `DeviceTable` (`bt`,`node`,`reservedLong0`,`reservedLong1`,`reservedLong2`,`reservedString0`,`reservedString1`,`reservedString2`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull DeviceEntity entity) {
            // Placeholders are 1-based and follow the column list: 1 is bt, 2 is node, 3 to 5 are
            // the longs, and 6 to 8 are the reserved strings. A null text field is bound as SQL
            // NULL rather than passed to bindText.
            if (entity.getBt() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getBt());
            }

            if (entity.getNode() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getNode());
            }

            // The three long fields are primitives, so they are bound with no null check and each
            // stored row always holds a number there.
            statement.bindLong(3, entity.getReservedLong0());
            statement.bindLong(4, entity.getReservedLong1());
            statement.bindLong(5, entity.getReservedLong2());
            if (entity.getReservedString0() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getReservedString0());
            }

            if (entity.getReservedString1() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getReservedString1());
            }

            if (entity.getReservedString2() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getReservedString2());
            }
         }
      };
      this.__deleteAdapterOfDeviceEntity = new EntityDeleteOrUpdateAdapter<DeviceEntity>() {
         @Override
         @NonNull
         public String createQuery() {
            // Only bt is bound, so the entity's other fields play no part. An entity whose bt is
            // null binds NULL, and because NULL equals nothing in SQL, no row is deleted.
            return "DELETE FROM `DeviceTable` WHERE `bt` = ?";
         }

         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull DeviceEntity entity) {
            if (entity.getBt() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getBt());
            }
         }
      };
      this.__updateAdapterOfDeviceEntity = new EntityDeleteOrUpdateAdapter<DeviceEntity>() {
         @Override
         @NonNull
         public String createQuery() {
            // bt is both set and matched from the same entity, so an update can't move a row to a
            // new bt. If no row has that bt, nothing changes and no row is added. OR ABORT makes a
            // constraint violation fail the statement with an error instead of skipping it.
            return "UPDATE OR ABORT `DeviceTable` SET `bt` = ?,`node` = ?,`reservedLong0` = ?,`reservedLong1` = ?,`reservedLong2` = ?,`reservedString0` = ?,`reservedString1` = ?,`reservedString2` = ? WHERE `bt` = ?";
         }

         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull DeviceEntity entity) {
            // Positions 1 to 8 fill the SET list in column order, the same layout the insert
            // adapter binds.
            if (entity.getBt() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getBt());
            }

            if (entity.getNode() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getNode());
            }

            statement.bindLong(3, entity.getReservedLong0());
            statement.bindLong(4, entity.getReservedLong1());
            statement.bindLong(5, entity.getReservedLong2());
            if (entity.getReservedString0() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getReservedString0());
            }

            if (entity.getReservedString1() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getReservedString1());
            }

            if (entity.getReservedString2() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getReservedString2());
            }

            // Primary key for the WHERE clause
            if (entity.getBt() == null) {
               // Position 9 takes the same value as position 1, so for an entity whose bt is "A"
               // the statement runs as SET bt = 'A', … WHERE bt = 'A', and the key stays put.
               statement.bindNull(9);
            } else {
               statement.bindText(9, entity.getBt());
            }
         }
      };
   }

   /**
    * Removes the row matching the device's bt in one write transaction; the caller is not told how
    * many rows went.
    */
   @Nullable
   public Object delete(final DeviceEntity device, Continuation<? super Unit> $completion) {
      // The two booleans are isReadOnly and inTransaction: every write here passes false, true,
      // and every read passes true, false.
      return DBUtil.performSuspending(
         this.__db,
         false,
         true,
         (_connection) -> deleteDevice(this, device, _connection),
         $completion
      );
   }

   /**
    * Inserts one entity and resumes the continuation with the Long row id from the insert adapter;
    * a row skipped by OR IGNORE raises no error.
    */
   @Nullable
   public Object insert(final DeviceEntity element, Continuation<? super Long> $completion) {
      return DBUtil.performSuspending(
         this.__db, false, true, (_connection) -> insertDevice(this, element, _connection), $completion
      );
   }

   /**
    * Runs the delete adapter once per element inside one transaction, so a failure partway rolls
    * back the deletes already done; an empty list deletes nothing.
    */
   @Nullable
   public Object delete(final List<DeviceEntity> elements, Continuation<? super Unit> $completion) {
      return DBUtil.performSuspending(
         this.__db,
         false,
         true,
         (_connection) -> deleteEntities(this, elements, _connection),
         $completion
      );
   }

   /**
    * Inserts the entities in list order within one transaction and resumes with one row id per
    * element, in that same order.
    */
   @Nullable
   public Object insert(final List<DeviceEntity> devices, Continuation<? super List<Long>> $completion) {
      return DBUtil.performSuspending(
         this.__db, false, true, (_connection) -> insertDevices(this, devices, _connection), $completion
      );
   }

   /**
    * Empties DeviceTable inside a write transaction and resumes with the number of rows removed;
    * an empty table gives 0.
    */
   public Object deleteAll(Continuation<? super Integer> $completion) {
      return DBUtil.performSuspending(this.__db, false, true, _connection -> deleteAllRows(_connection), $completion);
   }

   /** The delete of every row, run on the connection given; the number of rows removed. */
   public static Integer deleteAllRows(SQLiteConnection _connection) {
         // With no WHERE clause every row goes, and there are no placeholders to bind.
         String _sql = "DELETE FROM DeviceTable";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         int changedRows;
         try {
            // A DELETE yields no result rows, so a single step runs it to completion.
            _stmt.step();
            // The change count is read right after the step and before close, so it reflects only
            // this DELETE; the long count is narrowed to int.
            changedRows = (int)SQLiteConnectionUtil.getTotalChangedRows(_connection);
         } finally {
            // Closing in finally releases the prepared statement even when step throws.
            _stmt.close();
         }

         return changedRows;
   }

   public Object deleteByBt(final String bt, Continuation<? super Integer> $completion) {
      // Uses inline SQL rather than the delete adapter, so a bare key is enough and no entity is
      // needed. It resumes with the number of rows removed, 0 when none matched; a null bt binds
      // NULL, which matches no row, so it also gives 0.
      return DBUtil.performSuspending(this.__db, false, true, (_connection) -> {
         String _sql = "DELETE FROM DeviceTable WHERE bt = ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         int changedRows;
         try {
            if (bt == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, bt);
            }

            _stmt.step();
            changedRows = (int)SQLiteConnectionUtil.getTotalChangedRows(_connection);
         } finally {
            _stmt.close();
         }

         return changedRows;
      }, $completion);
   }

   /**
    * Runs read-only and outside a transaction, resuming with a new list of every row; the list is
    * empty when the table is.
    */
   public Object getAll(Continuation<? super List<DeviceEntity>> $completion) {
      return DBUtil.performSuspending(this.__db, true, false, _connection -> queryAll(_connection), $completion);
   }

   /** Every row, read on the connection given. */
   public static List<DeviceEntity> queryAll(SQLiteConnection _connection) {
         String _sql = "SELECT * FROM DeviceTable";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List<DeviceEntity> devices;
         try {
            // Columns are looked up by name because SELECT * returns them in table order; a
            // missing column throws before any row is read.
            int _columnIndexOfBt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bt");
            int _columnIndexOfNode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node");
            int _columnIndexOfReservedLong0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong0");
            int _columnIndexOfReservedLong1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong1");
            int _columnIndexOfReservedLong2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong2");
            int _columnIndexOfReservedString0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString0");
            int _columnIndexOfReservedString1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString1");
            int _columnIndexOfReservedString2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString2");
            List<DeviceEntity> _result = new ArrayList<>();

            // step returns false after the last row, so an empty table leaves the list empty
            // rather than null.
            while (_stmt.step()) {
               String _tmpBt;
               if (_stmt.isNull(_columnIndexOfBt)) {
                  _tmpBt = null;
               } else {
                  _tmpBt = _stmt.getText(_columnIndexOfBt);
               }

               String _tmpNode;
               if (_stmt.isNull(_columnIndexOfNode)) {
                  _tmpNode = null;
               } else {
                  _tmpNode = _stmt.getText(_columnIndexOfNode);
               }

               // Long columns are read with no null check; under SQLite's conversion rules an SQL
               // NULL there comes back as 0.
               long _tmpReservedLong0 = _stmt.getLong(_columnIndexOfReservedLong0);
               long _tmpReservedLong1 = _stmt.getLong(_columnIndexOfReservedLong1);
               long _tmpReservedLong2 = _stmt.getLong(_columnIndexOfReservedLong2);
               String _tmpReservedString0;
               if (_stmt.isNull(_columnIndexOfReservedString0)) {
                  _tmpReservedString0 = null;
               } else {
                  _tmpReservedString0 = _stmt.getText(_columnIndexOfReservedString0);
               }

               String _tmpReservedString1;
               if (_stmt.isNull(_columnIndexOfReservedString1)) {
                  _tmpReservedString1 = null;
               } else {
                  _tmpReservedString1 = _stmt.getText(_columnIndexOfReservedString1);
               }

               String _tmpReservedString2;
               if (_stmt.isNull(_columnIndexOfReservedString2)) {
                  _tmpReservedString2 = null;
               } else {
                  _tmpReservedString2 = _stmt.getText(_columnIndexOfReservedString2);
               }

               // Arguments follow the order bt, node, three longs, three strings. Swapping two
               // text arguments would still compile and silently mix up fields.
               DeviceEntity _item = new DeviceEntity(
                  _tmpBt,
                  _tmpNode,
                  _tmpReservedLong0,
                  _tmpReservedLong1,
                  _tmpReservedLong2,
                  _tmpReservedString0,
                  _tmpReservedString1,
                  _tmpReservedString2
               );
               _result.add(_item);
            }

            devices = _result;
         } finally {
            _stmt.close();
         }

         return devices;
   }

   /**
    * Does the same read as getAll, but blocks the calling thread until every row has been read.
    * The cast restores the list type from performBlocking's result.
    */
   @NonNull
   public List<DeviceEntity> getAllNoSuspend() {
      return (List<DeviceEntity>)DBUtil.performBlocking(this.__db, true, false, _connection -> queryAllNoSuspend(_connection));
   }

   /** The same read as queryAll, for the blocking call. */
   public static List<DeviceEntity> queryAllNoSuspend(SQLiteConnection _connection) {
         // Must stay in step with queryAll: a column change has to be made here, in queryAll, and
         // in getByBt and getByNode.
         String _sql = "SELECT * FROM DeviceTable";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         List<DeviceEntity> devices;
         try {
            int _columnIndexOfBt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bt");
            int _columnIndexOfNode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node");
            int _columnIndexOfReservedLong0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong0");
            int _columnIndexOfReservedLong1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong1");
            int _columnIndexOfReservedLong2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong2");
            int _columnIndexOfReservedString0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString0");
            int _columnIndexOfReservedString1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString1");
            int _columnIndexOfReservedString2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString2");
            List<DeviceEntity> _result = new ArrayList<>();

            while (_stmt.step()) {
               String _tmpBt;
               if (_stmt.isNull(_columnIndexOfBt)) {
                  _tmpBt = null;
               } else {
                  _tmpBt = _stmt.getText(_columnIndexOfBt);
               }

               String _tmpNode;
               if (_stmt.isNull(_columnIndexOfNode)) {
                  _tmpNode = null;
               } else {
                  _tmpNode = _stmt.getText(_columnIndexOfNode);
               }

               long _tmpReservedLong0 = _stmt.getLong(_columnIndexOfReservedLong0);
               long _tmpReservedLong1 = _stmt.getLong(_columnIndexOfReservedLong1);
               long _tmpReservedLong2 = _stmt.getLong(_columnIndexOfReservedLong2);
               String _tmpReservedString0;
               if (_stmt.isNull(_columnIndexOfReservedString0)) {
                  _tmpReservedString0 = null;
               } else {
                  _tmpReservedString0 = _stmt.getText(_columnIndexOfReservedString0);
               }

               String _tmpReservedString1;
               if (_stmt.isNull(_columnIndexOfReservedString1)) {
                  _tmpReservedString1 = null;
               } else {
                  _tmpReservedString1 = _stmt.getText(_columnIndexOfReservedString1);
               }

               String _tmpReservedString2;
               if (_stmt.isNull(_columnIndexOfReservedString2)) {
                  _tmpReservedString2 = null;
               } else {
                  _tmpReservedString2 = _stmt.getText(_columnIndexOfReservedString2);
               }

               DeviceEntity _item = new DeviceEntity(
                  _tmpBt,
                  _tmpNode,
                  _tmpReservedLong0,
                  _tmpReservedLong1,
                  _tmpReservedLong2,
                  _tmpReservedString0,
                  _tmpReservedString1,
                  _tmpReservedString2
               );
               _result.add(_item);
            }

            devices = _result;
         } finally {
            _stmt.close();
         }

         return devices;
   }

   /**
    * Looks up one row by bt in a read-only call and resumes with that entity. It gives null when
    * no row matches or when bt is null, since NULL equals nothing.
    */
   @Nullable
   public Object getByBt(final String bt, Continuation<? super DeviceEntity> $completion) {
      return DBUtil.performSuspending(this.__db, true, false, (_connection) -> {
         String _sql = "SELECT * FROM DeviceTable WHERE bt = ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         DeviceEntity found;
         try {
            if (bt == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, bt);
            }

            // The bind above comes before any step, so the query runs with the key in place;
            // columns are then found by name as in queryAll.
            int _columnIndexOfBt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bt");
            int _columnIndexOfNode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node");
            int _columnIndexOfReservedLong0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong0");
            int _columnIndexOfReservedLong1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong1");
            int _columnIndexOfReservedLong2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong2");
            int _columnIndexOfReservedString0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString0");
            int _columnIndexOfReservedString1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString1");
            int _columnIndexOfReservedString2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString2");
            DeviceEntity _result;
            // Only one step is taken, so at most one row is read. If several rows matched, the
            // first in SQLite's unspecified order wins.
            if (_stmt.step()) {
               String _tmpBt;
               if (_stmt.isNull(_columnIndexOfBt)) {
                  _tmpBt = null;
               } else {
                  _tmpBt = _stmt.getText(_columnIndexOfBt);
               }

               String _tmpNode;
               if (_stmt.isNull(_columnIndexOfNode)) {
                  _tmpNode = null;
               } else {
                  _tmpNode = _stmt.getText(_columnIndexOfNode);
               }

               long _tmpReservedLong0 = _stmt.getLong(_columnIndexOfReservedLong0);
               long _tmpReservedLong1 = _stmt.getLong(_columnIndexOfReservedLong1);
               long _tmpReservedLong2 = _stmt.getLong(_columnIndexOfReservedLong2);
               String _tmpReservedString0;
               if (_stmt.isNull(_columnIndexOfReservedString0)) {
                  _tmpReservedString0 = null;
               } else {
                  _tmpReservedString0 = _stmt.getText(_columnIndexOfReservedString0);
               }

               String _tmpReservedString1;
               if (_stmt.isNull(_columnIndexOfReservedString1)) {
                  _tmpReservedString1 = null;
               } else {
                  _tmpReservedString1 = _stmt.getText(_columnIndexOfReservedString1);
               }

               String _tmpReservedString2;
               if (_stmt.isNull(_columnIndexOfReservedString2)) {
                  _tmpReservedString2 = null;
               } else {
                  _tmpReservedString2 = _stmt.getText(_columnIndexOfReservedString2);
               }

               _result = new DeviceEntity(
                  _tmpBt,
                  _tmpNode,
                  _tmpReservedLong0,
                  _tmpReservedLong1,
                  _tmpReservedLong2,
                  _tmpReservedString0,
                  _tmpReservedString1,
                  _tmpReservedString2
               );
            } else {
               // When no row matches, null reaches the continuation instead of an exception.
               _result = null;
            }

            found = _result;
         } finally {
            _stmt.close();
         }

         return found;
      }, $completion);
   }

   /**
    * Same shape as getByBt but matched on node. Nothing in this class keeps node values distinct,
    * so when two rows share a node only one is returned.
    */
   @Nullable
   public Object getByNode(final String node, Continuation<? super DeviceEntity> $completion) {
      return DBUtil.performSuspending(this.__db, true, false, (_connection) -> {
         String _sql = "SELECT * FROM DeviceTable WHERE node = ?";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         DeviceEntity found;
         try {
            // A null node binds NULL, and node = NULL is never true, so rows with a NULL node
            // can't be found this way and the result is null.
            if (node == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindText(1, node);
            }

            int _columnIndexOfBt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bt");
            int _columnIndexOfNode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "node");
            int _columnIndexOfReservedLong0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong0");
            int _columnIndexOfReservedLong1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong1");
            int _columnIndexOfReservedLong2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong2");
            int _columnIndexOfReservedString0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString0");
            int _columnIndexOfReservedString1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString1");
            int _columnIndexOfReservedString2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString2");
            DeviceEntity _result;
            if (_stmt.step()) {
               String _tmpBt;
               if (_stmt.isNull(_columnIndexOfBt)) {
                  _tmpBt = null;
               } else {
                  _tmpBt = _stmt.getText(_columnIndexOfBt);
               }

               String _tmpNode;
               if (_stmt.isNull(_columnIndexOfNode)) {
                  _tmpNode = null;
               } else {
                  _tmpNode = _stmt.getText(_columnIndexOfNode);
               }

               long _tmpReservedLong0 = _stmt.getLong(_columnIndexOfReservedLong0);
               long _tmpReservedLong1 = _stmt.getLong(_columnIndexOfReservedLong1);
               long _tmpReservedLong2 = _stmt.getLong(_columnIndexOfReservedLong2);
               String _tmpReservedString0;
               if (_stmt.isNull(_columnIndexOfReservedString0)) {
                  _tmpReservedString0 = null;
               } else {
                  _tmpReservedString0 = _stmt.getText(_columnIndexOfReservedString0);
               }

               String _tmpReservedString1;
               if (_stmt.isNull(_columnIndexOfReservedString1)) {
                  _tmpReservedString1 = null;
               } else {
                  _tmpReservedString1 = _stmt.getText(_columnIndexOfReservedString1);
               }

               String _tmpReservedString2;
               if (_stmt.isNull(_columnIndexOfReservedString2)) {
                  _tmpReservedString2 = null;
               } else {
                  _tmpReservedString2 = _stmt.getText(_columnIndexOfReservedString2);
               }

               _result = new DeviceEntity(
                  _tmpBt,
                  _tmpNode,
                  _tmpReservedLong0,
                  _tmpReservedLong1,
                  _tmpReservedLong2,
                  _tmpReservedString0,
                  _tmpReservedString1,
                  _tmpReservedString2
               );
            } else {
               _result = null;
            }

            found = _result;
         } finally {
            _stmt.close();
         }

         return found;
      }, $completion);
   }

   /**
    * Rewrites the stored row whose bt equals the device's bt in a write transaction; with no such
    * row the call finishes with no change and no error.
    */
   @Nullable
   public Object update(final DeviceEntity device, Continuation<? super Unit> $completion) {
      return DBUtil.performSuspending(
         this.__db,
         false,
         true,
         (_connection) -> updateDevice(this, device, _connection),
         $completion
      );
   }

   // The statement bodies of the entity calls above, in the form their callback classes call.
   public static Unit deleteDevice(DeviceDao_Impl impl, DeviceEntity device, SQLiteConnection _connection) {
      // handle binds the entity into the delete statement and runs it; the count it returns is
      // dropped, and Unit.INSTANCE completes the call.
      impl.__deleteAdapterOfDeviceEntity.handle(_connection, device);
      return Unit.INSTANCE;
   }

   public static Long insertDevice(DeviceDao_Impl impl, DeviceEntity element, SQLiteConnection _connection) {
      // The row id from insertAndReturnId is handed back boxed as a Long, the type the
      // continuation expects.
      return impl.__insertAdapterOfDeviceEntity.insertAndReturnId(_connection, element);
   }

   public static Unit deleteEntities(DeviceDao_Impl impl, List<DeviceEntity> elements, SQLiteConnection _connection) {
      // handleMultiple binds and runs the delete once per element on this same connection, inside
      // the caller's transaction.
      impl.__deleteAdapterOfDeviceEntity.handleMultiple(_connection, elements);
      return Unit.INSTANCE;
   }

   public static List<Long> insertDevices(DeviceDao_Impl impl, List<DeviceEntity> devices, SQLiteConnection _connection) {
      // The returned list has one id per input entity, in input order.
      return impl.__insertAdapterOfDeviceEntity.insertAndReturnIdsList(_connection, devices);
   }

   public static Unit updateDevice(DeviceDao_Impl impl, DeviceEntity device, SQLiteConnection _connection) {
      // Same pattern as deleteDevice but through the update adapter; the count of changed rows is
      // dropped.
      impl.__updateAdapterOfDeviceEntity.handle(_connection, device);
      return Unit.INSTANCE;
   }

   /**
    * Empty because every column maps straight to String or long, so no type converter is needed.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
