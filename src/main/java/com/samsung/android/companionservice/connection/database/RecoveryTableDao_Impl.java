/*
 * Reads and writes recovery_table rows for the RecoveryTableDao interface on top of Room. Writes
 * go through DBUtil.performBlocking in a read-write transaction, handing over a Function1
 * (RecoveryTableAction, ReferenceDispatcher or a callback from another package) that receives the
 * connection. The shown callbacks end in one of the perform methods here. Reads use read-only
 * access without a transaction, and three of them suspend through performSuspending. Three
 * adapters built once in the constructor hold the SQL and binding for insert, delete and update.
 * Every query maps rows back by looking up columns by name.
 */
package com.samsung.android.companionservice.connection.database;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SelectorFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class RecoveryTableDao_Impl implements RecoveryTableDao {
   /**
    * Room database that each DAO method passes to DBUtil, which supplies the connection the
    * callbacks receive.
    */
   private final RoomDatabase __db;
   private final EntityInsertAdapter<RecoveryTable> __insertAdapterOfRecoveryTable;
   private final EntityDeleteOrUpdateAdapter<RecoveryTable> __deleteAdapterOfRecoveryTable;
   private final EntityDeleteOrUpdateAdapter<RecoveryTable> __updateAdapterOfRecoveryTable;

   public RecoveryTableDao_Impl(@NonNull final RoomDatabase __db) {
      super();
      this.__db = __db;
      // Binds the four columns in the order of the query's placeholders. A null address or type is
      // bound as SQL NULL, while time and id are primitives and always bound as numbers.
      this.__insertAdapterOfRecoveryTable = new EntityInsertAdapter<RecoveryTable>() {
         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull RecoveryTable entity) {
            if (entity.getAddress() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getAddress());
            }

            if (entity.getType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getType());
            }

            statement.bindLong(3, entity.getTime());
            statement.bindLong(4, entity.getId());
         }

         @Override
         @NonNull
         public String createQuery() {
            // nullif turns an id of 0 into NULL, so an entity with id 0 is not written with the
            // literal key 0. OR REPLACE makes a row that clashes with an existing key or unique
            // value overwrite it instead of failing.
            return "INSERT OR REPLACE INTO `recovery_table` (`address`,`type`,`time`,`id`) VALUES (?,?,?,nullif(?, 0))";
         }
      };
      // Deletes by id alone: the entity's address, type and time play no part, and an id with no
      // matching row deletes nothing.
      this.__deleteAdapterOfRecoveryTable = new EntityDeleteOrUpdateAdapter<RecoveryTable>() {
         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull RecoveryTable entity) {
            statement.bindLong(1, entity.getId());
         }

         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM `recovery_table` WHERE `id` = ?";
         }
      };
      this.__updateAdapterOfRecoveryTable = new EntityDeleteOrUpdateAdapter<RecoveryTable>() {
         @Override
         public void bind(@NonNull SQLiteStatement statement, @NonNull RecoveryTable entity) {
            if (entity.getAddress() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getAddress());
            }

            if (entity.getType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getType());
            }

            statement.bindLong(3, entity.getTime());
            // The id is bound twice, parameter 4 setting the column and parameter 5 finding the
            // row, so update never changes a row's key.
            statement.bindLong(4, entity.getId());
            statement.bindLong(5, entity.getId());
         }

         @Override
         @NonNull
         public String createQuery() {
            // OR ABORT undoes this statement on a constraint error; an entity whose id matches no
            // row updates nothing.
            return "UPDATE OR ABORT `recovery_table` SET `address` = ?,`type` = ?,`time` = ?,`id` = ? WHERE `id` = ?";
         }
      };
   }

   /**
    * No type converters are needed because every column maps to a String or a long.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void insertRecoveryTable(final RecoveryTable recovery) {
      // The flags mean not read-only and in a transaction, so the insert runs in a write
      // transaction and blocks the calling thread until it finishes.
      DBUtil.performBlocking(this.__db, false, true, new RecoveryTableAction(this, recovery, 0));
   }

   @Override
   public void delete(final RecoveryTable connectionTable) {
      DBUtil.performBlocking(this.__db, false, true, new RecoveryTableAction(this, connectionTable, 1));
   }

   @Override
   public void update(final RecoveryTable connectionTable) {
      DBUtil.performBlocking(this.__db, false, true, new RecoveryTableAction(this, connectionTable, 2));
   }

   @Override
   public Object getAll(final Continuation<? super List<RecoveryTable>> $completion) {
      // Returns either the coroutine suspension marker or the list. ReferenceDispatcher index 5
      // routes to queryAll, which reads read-only without a transaction.
      return DBUtil.performSuspending(this.__db, true, false, new ReferenceDispatcher(5), $completion);
   }

   @Override
   public Object getLimit50(final Continuation<? super List<RecoveryTable>> $completion) {
      // Index 4 routes to queryLimit50, giving at most 50 rows with the newest time first.
      return DBUtil.performSuspending(this.__db, true, false, new ReferenceDispatcher(4), $completion);
   }

   @Override
   public Object getSize(final Continuation<? super Integer> $completion) {
      // Index 6 routes to querySize.
      return DBUtil.performSuspending(this.__db, true, false, new ReferenceDispatcher(6), $completion);
   }

   @Override
   public void deleteOldest() {
      // Index 7 routes to deleteOldestRows, a blocking write in a transaction like the other
      // writes.
      DBUtil.performBlocking(this.__db, false, true, new ReferenceDispatcher(7));
   }

   @Override
   public List<RecoveryTable> getTypeWithInTime(final String type, final long time) {
      // Blocking read-only call. The callback is built from type, the number 6 and time, comes
      // from another package and receives the connection.
      return (List)DBUtil.performBlocking(this.__db, true, false,
            new com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryDaoCallFunction(type, 6, time));
   }

   @Override
   public void deleteTypeAll(final String type) {
      // Blocking write in a transaction, with a SelectorFunction built from type and 7 as the
      // callback that gets the connection.
      DBUtil.performBlocking(this.__db, false, true, new SelectorFunction(type, 7));
   }

   private static List performGetAll(SQLiteConnection _connection) {
      // Without ORDER BY, the rows come back in whatever order SQLite returns them.
      String _sql = "SELECT * FROM recovery_table";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _rows;
      try {
         // Column positions are looked up by name once, before stepping, and a missing column
         // throws before any row is read.
         int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         List<RecoveryTable> _result = new ArrayList();

         while(_stmt.step()) {
            String _tmpAddress;
            // Text columns keep NULL as null, while time and id are read with getLong, which gives
            // 0 for a NULL value.
            if (_stmt.isNull(_columnIndexOfAddress)) {
               _tmpAddress = null;
            } else {
               _tmpAddress = _stmt.getText(_columnIndexOfAddress);
            }

            String _tmpType;
            if (_stmt.isNull(_columnIndexOfType)) {
               _tmpType = null;
            } else {
               _tmpType = _stmt.getText(_columnIndexOfType);
            }

            long _tmpTime = _stmt.getLong(_columnIndexOfTime);
            // The constructor takes only address, type and time, so the id is set afterwards. A
            // row with address A, type T, time 1000 and id 7 becomes RecoveryTable(A, T, 1000)
            // with id 7.
            RecoveryTable _item = new RecoveryTable(_tmpAddress, _tmpType, _tmpTime);
            long _tmpId = _stmt.getLong(_columnIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
         }

         _rows = _result;
      } finally {
         // Closed even when a column lookup or a step throws.
         _stmt.close();
      }

      return _rows;
   }

   private static List performGetLimit50(SQLiteConnection _connection) {
      // Returns the 50 rows with the largest time: rows at times 1 to 60 give times 60 down to 11.
      // Rows sharing a time come back in no fixed order.
      String _sql = "SELECT * FROM recovery_table ORDER BY time DESC LIMIT 50";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _rows;
      try {
         int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         List<RecoveryTable> _result = new ArrayList();

         while(_stmt.step()) {
            String _tmpAddress;
            if (_stmt.isNull(_columnIndexOfAddress)) {
               _tmpAddress = null;
            } else {
               _tmpAddress = _stmt.getText(_columnIndexOfAddress);
            }

            String _tmpType;
            if (_stmt.isNull(_columnIndexOfType)) {
               _tmpType = null;
            } else {
               _tmpType = _stmt.getText(_columnIndexOfType);
            }

            long _tmpTime = _stmt.getLong(_columnIndexOfTime);
            RecoveryTable _item = new RecoveryTable(_tmpAddress, _tmpType, _tmpTime);
            long _tmpId = _stmt.getLong(_columnIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
         }

         _rows = _result;
      } finally {
         _stmt.close();
      }

      return _rows;
   }

   private static Integer performGetSize(SQLiteConnection _connection) {
      // COUNT(*) always yields one non-null row, so the null branches below do not occur for this
      // query, and an empty table gives 0.
      String _sql = "SELECT COUNT(*) FROM recovery_table";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      Integer _size;
      try {
         Integer _result;
         if (_stmt.step()) {
            Integer _tmpValue;
            if (_stmt.isNull(0)) {
               _tmpValue = null;
            } else {
               long _tmpCount = _stmt.getLong(0);
               // Narrowing cast: a count above Integer.MAX_VALUE would wrap to a wrong int.
               _tmpValue = (int)_tmpCount;
            }

            _result = _tmpValue;
         } else {
            _result = null;
         }

         _size = _result;
      } finally {
         _stmt.close();
      }

      return _size;
   }

   private static Object performDeleteOldest(SQLiteConnection _connection) {
      // Keeps rows whose time is among the 50 largest time values and deletes the rest, so 60 rows
      // at distinct times 1 to 60 lose times 1 to 10. The test is on time, not id, so rows tied
      // with a kept time all stay and more than 50 rows can remain. A table of 50 rows or fewer
      // loses nothing.
      String _sql = "DELETE FROM recovery_table where time NOT IN (SELECT time from recovery_table ORDER BY time DESC LIMIT 50)";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         // A single step runs the DELETE, which produces no rows.
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return null;
   }

   /** The blocking read of getTypeWithInTime, as RetryDaoCallFunction kind 6 runs it. */
   public static List __db_delegation_patch$getTypeWithInTime$lambda$2$lambda$1(long time, String type, SQLiteConnection _connection) {
      return performGetTypeWithInTime(type, time, _connection);
   }

   private static List performGetTypeWithInTime(String type, long time, SQLiteConnection _connection) {
      // Time must be strictly greater, so a row stamped exactly at time is left out.
      String _sql = "SELECT * FROM recovery_table WHERE type = ? AND time > ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      List _rows;
      try {
         // A null type binds NULL, and type = NULL is never true in SQL, so a null type returns an
         // empty list.
         if (type == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, type);
         }

         _stmt.bindLong(2, time);
         int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
         int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         List<RecoveryTable> _result = new ArrayList();

         while(_stmt.step()) {
            String _tmpAddress;
            if (_stmt.isNull(_columnIndexOfAddress)) {
               _tmpAddress = null;
            } else {
               _tmpAddress = _stmt.getText(_columnIndexOfAddress);
            }

            String _tmpType;
            if (_stmt.isNull(_columnIndexOfType)) {
               _tmpType = null;
            } else {
               _tmpType = _stmt.getText(_columnIndexOfType);
            }

            long _tmpTime = _stmt.getLong(_columnIndexOfTime);
            RecoveryTable _item = new RecoveryTable(_tmpAddress, _tmpType, _tmpTime);
            long _tmpId = _stmt.getLong(_columnIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
         }

         _rows = _result;
      } finally {
         _stmt.close();
      }

      return _rows;
   }

   /**
    * These static bridges let RecoveryTableAction, which holds the DAO and the entity, reach the
    * private adapter methods with the connection it is given.
    */
   public static Object insertWithConnection(RecoveryTableDao_Impl dao, RecoveryTable recovery, SQLiteConnection _connection) {
      return dao.performInsert(recovery, _connection);
   }

   public static Object deleteWithConnection(RecoveryTableDao_Impl dao, RecoveryTable connectionTable, SQLiteConnection _connection) {
      return dao.performDelete(connectionTable, _connection);
   }

   public static Object updateWithConnection(RecoveryTableDao_Impl dao, RecoveryTable connectionTable, SQLiteConnection _connection) {
      return dao.performUpdate(connectionTable, _connection);
   }

   private Object performInsert(RecoveryTable recovery, SQLiteConnection _connection) {
      // The adapter prepares its INSERT on the connection the transaction supplied, binds the
      // entity and runs it.
      this.__insertAdapterOfRecoveryTable.insert(_connection, recovery);
      return null;
   }

   private Object performDelete(RecoveryTable connectionTable, SQLiteConnection _connection) {
      this.__deleteAdapterOfRecoveryTable.handle(_connection, connectionTable);
      return null;
   }

   private Object performUpdate(RecoveryTable connectionTable, SQLiteConnection _connection) {
      this.__updateAdapterOfRecoveryTable.handle(_connection, connectionTable);
      return null;
   }

   /**
    * Reaches performDeleteTypeAll from a callback that holds only the type and the connection.
    */
   public static Object deleteByType(String type, SQLiteConnection __connection) {
      return performDeleteTypeAll(type, __connection);
   }

   /**
    * Takes time before type, the reverse of performGetTypeWithInTime, so callers must pass the
    * arguments in this order.
    */
   public static List queryTypeWithInTime(long time, String type, SQLiteConnection __connection) {
      return performGetTypeWithInTime(type, time, __connection);
   }

   /**
    * ReferenceDispatcher indexes 6, 5, 4 and 7 reach this method and the three after it.
    */
   public static Integer querySize(SQLiteConnection __connection) {
      return performGetSize(__connection);
   }

   public static List queryAll(SQLiteConnection __connection) {
      return performGetAll(__connection);
   }

   public static List queryLimit50(SQLiteConnection __connection) {
      return performGetLimit50(__connection);
   }

   public static Object deleteOldestRows(SQLiteConnection it) {
      return performDeleteOldest(it);
   }

   private static Object performDeleteTypeAll(String type, SQLiteConnection _connection) {
      String _sql = "DELETE FROM recovery_table WHERE type = ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         // As in the query, a null type matches no row, so nothing is deleted.
         if (type == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, type);
         }

         _stmt.step();
      } finally {
         _stmt.close();
      }

      return null;
   }
}
