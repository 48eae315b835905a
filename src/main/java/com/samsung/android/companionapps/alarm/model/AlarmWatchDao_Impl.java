/*
 * Stores AlarmItemWatch objects as rows of the alarmWatch SQLite table through Room. Each public
 * method hands one helper to DBUtil.performBlocking, which runs it on a database connection and
 * blocks until it finishes. Reads are opened read-only and outside a transaction. Writes are
 * opened writable and inside a transaction. Inserts, updates and entity deletes go through three
 * adapters built once in the constructor; each binds the entity's fields by position. Reads turn
 * each result row back into a new AlarmItemWatch through its setters. The nodeid column scopes the
 * node-specific queries and deletes.
 */
package com.samsung.android.companionapps.alarm.model;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Every public method blocks the calling thread until its database work completes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmWatchDao_Impl implements AlarmWatchDao {
  // The database every call runs against; it is passed to each performBlocking call.
  private final RoomDatabase __db;

  // Built once and reused for every insert; its SQL inserts all fifteen columns.
  private final EntityInsertAdapter<AlarmItemWatch> __insertAdapterOfAlarmItemWatch;

  // Deletes by _id alone, so it removes a matching row whatever its nodeid.
  private final EntityDeleteOrUpdateAdapter<AlarmItemWatch> __deleteAdapterOfAlarmItemWatch;

  // Rewrites all fifteen columns of the row whose _id equals the entity's id.
  private final EntityDeleteOrUpdateAdapter<AlarmItemWatch> __updateAdapterOfAlarmItemWatch;

  // Only stores the database and builds the adapters; no SQL runs until a method is called.
  public AlarmWatchDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAlarmItemWatch = new EntityInsertAdapter<AlarmItemWatch>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an id of 7 is stored as 7 but 0 is stored as
        // NULL. OR REPLACE means a row that clashes on a key is removed and replaced rather than
        // failing the insert.
        return "INSERT OR REPLACE INTO `alarmWatch` (`_id`,`active`,`createtime`,`alerttime`,`alarmtime`,`repeattype`,`snzcount`,`alarmuri`,`name`,`vibrationpattern`,`featuremask`,`alarmtone`,`snzduration`,`snzrepeat`,`nodeid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
                          @NonNull final AlarmItemWatch entity) {
        // Bind positions 1 to 15 must follow the column order in createQuery exactly: position 8
        // is alarmuri and position 15 is nodeid. Reordering either the list or these calls would
        // write values into the wrong columns.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMActivate());
        statement.bindLong(3, entity.getMCreateTime());
        statement.bindLong(4, entity.getMAlertTime());
        statement.bindLong(5, entity.getMAlarmTime());
        statement.bindLong(6, entity.getMRepeatType());
        statement.bindLong(7, entity.getMSnoozeDoneCount());
        // The three text columns (alarmuri, name, nodeid) are bound as SQL NULL when the getter
        // returns null. Every other field is bound as a number.
        if (entity.getMSoundUri() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMSoundUri());
        }
        if (entity.getMAlarmName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getMAlarmName());
        }
        statement.bindLong(10, entity.getMVibrationPattern());
        statement.bindLong(11, entity.getMFeatureMask());
        statement.bindLong(12, entity.getMAlarmSoundTone());
        statement.bindLong(13, entity.getMSnoozeDuration());
        statement.bindLong(14, entity.getMSnoozeRepeat());
        if (entity.getMNodeId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getMNodeId());
        }
      }
    };
    this.__deleteAdapterOfAlarmItemWatch = new EntityDeleteOrUpdateAdapter<AlarmItemWatch>() {
      @Override
      @NonNull
      public String createQuery() {
        // A single parameter: the entity's id, bound below.
        return "DELETE FROM `alarmWatch` WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
                          @NonNull final AlarmItemWatch entity) {
        statement.bindLong(1, entity.getMId());
      }
    };
    this.__updateAdapterOfAlarmItemWatch = new EntityDeleteOrUpdateAdapter<AlarmItemWatch>() {
      @Override
      @NonNull
      public String createQuery() {
        // The SET list carries all fifteen columns, _id included. The sixteenth parameter picks
        // the row to change. OR REPLACE lets a clash with another row's key remove that other row
        // instead of aborting.
        return "UPDATE OR REPLACE `alarmWatch` SET `_id` = ?,`active` = ?,`createtime` = ?,`alerttime` = ?,`alarmtime` = ?,`repeattype` = ?,`snzcount` = ?,`alarmuri` = ?,`name` = ?,`vibrationpattern` = ?,`featuremask` = ?,`alarmtone` = ?,`snzduration` = ?,`snzrepeat` = ?,`nodeid` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
                          @NonNull final AlarmItemWatch entity) {
        // Positions 1 to 15 use the same order as the insert adapter, so the two must change
        // together.
        statement.bindLong(1, entity.getMId());
        statement.bindLong(2, entity.getMActivate());
        statement.bindLong(3, entity.getMCreateTime());
        statement.bindLong(4, entity.getMAlertTime());
        statement.bindLong(5, entity.getMAlarmTime());
        statement.bindLong(6, entity.getMRepeatType());
        statement.bindLong(7, entity.getMSnoozeDoneCount());
        if (entity.getMSoundUri() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getMSoundUri());
        }
        if (entity.getMAlarmName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getMAlarmName());
        }
        statement.bindLong(10, entity.getMVibrationPattern());
        statement.bindLong(11, entity.getMFeatureMask());
        statement.bindLong(12, entity.getMAlarmSoundTone());
        statement.bindLong(13, entity.getMSnoozeDuration());
        statement.bindLong(14, entity.getMSnoozeRepeat());
        if (entity.getMNodeId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getMNodeId());
        }
        // The WHERE key uses the same id as position 1, so the row keeps its id while every other
        // column is overwritten.
        statement.bindLong(16, entity.getMId());
      }
    };
  }

  @Override
  public int delete(final AlarmItemWatch alarmItem) {
    // A null item fails here with NullPointerException, before any connection is taken.
    Objects.requireNonNull(alarmItem);
    // Returns how many rows were deleted: 0 when no row has the item's id.
    return (int)DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runDeleteAlarmEntity(alarmItem, _connection);
    });
  }

  @Override
  public int deleteAll(final String nodeId) {
    // Removes every row for the node and returns the count removed.
    return (int)DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return deleteAlarmsByNodeId(nodeId, _connection);
    });
  }

  @Override
  public int deleteById(final int id, final String nodeId) {
    // Deletes only when both the id and the nodeid match. The same id under another node is left
    // alone.
    return (int)DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return deleteAlarmById(id, nodeId, _connection);
    });
  }

  @Override
  public List<AlarmItemWatch> getAlarms() {
    // Read-only and outside a transaction, unlike the write methods.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return queryAllAlarms(_connection);
    });
  }

  @Override
  public List<AlarmItemWatch> getAlarmsByNodeId(final String nodeId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return queryAlarmsByNodeId(nodeId, _connection);
    });
  }

  @Override
  public int getAlarmsCount() {
    // Counts every row in the table, regardless of node.
    return (int)DBUtil.performBlocking(__db, true, false, (_connection) -> {
      return countAlarms(_connection);
    });
  }

  @Override
  public long insert(final AlarmItemWatch alarmItem) {
    Objects.requireNonNull(alarmItem);
    // Returns the row id that the insert adapter reports for the stored row.
    return (long)DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runInsertAlarmEntity(alarmItem, _connection);
    });
  }

  @Override
  public int update(final AlarmItemWatch alarmItem) {
    Objects.requireNonNull(alarmItem);
    // Returns the number of rows changed: 0 when no row has the item's id.
    return (int)DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return runUpdateAlarmEntity(alarmItem, _connection);
    });
  }

  Integer runDeleteAlarmEntity(AlarmItemWatch alarmItem, SQLiteConnection _connection) {
    // The adapter binds the id, runs the DELETE and reports the affected row count.
    int _deletionResult = __deleteAdapterOfAlarmItemWatch.handle(_connection, alarmItem);
    return _deletionResult;
  }

  private static Integer deleteAlarmsByNodeId(String nodeId, SQLiteConnection _connection) {
    // The statement is closed in finally, so it is released even if binding or stepping throws.
    final SQLiteStatement _stmt = _connection.prepare("DELETE FROM alarmWatch WHERE nodeid = ?");
    try {
      int _argIndex = 1;
      // A null nodeId is bound as SQL NULL. Because "nodeid = NULL" is never true in SQL, a null
      // argument deletes nothing and returns 0.
      if (nodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, nodeId);
      }
      // One step runs the DELETE; it produces no result rows.
      _stmt.step();
      // Reads the change count of the statement just stepped on this same connection. It must
      // follow step with no other write in between.
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  static Integer deleteAlarmById(int id, String nodeId, SQLiteConnection _connection) {
    // Both parameters must match. A null nodeId matches no row, so nothing is deleted.
    final SQLiteStatement _stmt = _connection.prepare("DELETE FROM alarmWatch WHERE _id = ? AND nodeid = ?");
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _argIndex = 2;
      if (nodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, nodeId);
      }
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  public static List queryAllAlarms(SQLiteConnection _connection) {
    // Rows come sorted by alarmtime and then by alerttime, both ascending. Two alarms with equal
    // alarmtime are ordered by alerttime.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM alarmWatch ORDER BY alarmtime ASC , alerttime ASC");
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // before any row is read.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _columnIndexOfMActivate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
      final int _columnIndexOfMCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createtime");
      final int _columnIndexOfMAlertTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alerttime");
      final int _columnIndexOfMAlarmTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarmtime");
      final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeattype");
      final int _columnIndexOfMSnoozeDoneCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snzcount");
      final int _columnIndexOfMSoundUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarmuri");
      final int _columnIndexOfMAlarmName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfMVibrationPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vibrationpattern");
      final int _columnIndexOfMFeatureMask = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featuremask");
      final int _columnIndexOfMAlarmSoundTone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarmtone");
      final int _columnIndexOfMSnoozeDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snzduration");
      final int _columnIndexOfMSnoozeRepeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snzrepeat");
      final int _columnIndexOfMNodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nodeid");
      final List<AlarmItemWatch> _result = new ArrayList<AlarmItemWatch>();
      // step returns true once per row. An empty table skips the loop and returns an empty list,
      // never null.
      while (_stmt.step()) {
        final AlarmItemWatch _item;
        _item = new AlarmItemWatch();
        final int _tmpMId;
        // Narrowing the stored long to int keeps only its low 32 bits. For example, 4294967297
        // becomes 1.
        _tmpMId = (int) (_stmt.getLong(_columnIndexOfId));
        _item.setMId(_tmpMId);
        final int _tmpMActivate;
        _tmpMActivate = (int) (_stmt.getLong(_columnIndexOfMActivate));
        _item.setMActivate(_tmpMActivate);
        final long _tmpMCreateTime;
        // createtime and alerttime are read as full longs with no narrowing.
        _tmpMCreateTime = _stmt.getLong(_columnIndexOfMCreateTime);
        _item.setMCreateTime(_tmpMCreateTime);
        final long _tmpMAlertTime;
        _tmpMAlertTime = _stmt.getLong(_columnIndexOfMAlertTime);
        _item.setMAlertTime(_tmpMAlertTime);
        final int _tmpMAlarmTime;
        _tmpMAlarmTime = (int) (_stmt.getLong(_columnIndexOfMAlarmTime));
        _item.setMAlarmTime(_tmpMAlarmTime);
        final int _tmpMRepeatType;
        _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
        _item.setMRepeatType(_tmpMRepeatType);
        final int _tmpMSnoozeDoneCount;
        _tmpMSnoozeDoneCount = (int) (_stmt.getLong(_columnIndexOfMSnoozeDoneCount));
        _item.setMSnoozeDoneCount(_tmpMSnoozeDoneCount);
        final String _tmpMSoundUri;
        // NULL is checked before getText, so a SQL NULL becomes a Java null instead of being read
        // as text.
        if (_stmt.isNull(_columnIndexOfMSoundUri)) {
          _tmpMSoundUri = null;
        } else {
          _tmpMSoundUri = _stmt.getText(_columnIndexOfMSoundUri);
        }
        _item.setMSoundUri(_tmpMSoundUri);
        final String _tmpMAlarmName;
        if (_stmt.isNull(_columnIndexOfMAlarmName)) {
          _tmpMAlarmName = null;
        } else {
          _tmpMAlarmName = _stmt.getText(_columnIndexOfMAlarmName);
        }
        _item.setMAlarmName(_tmpMAlarmName);
        final int _tmpMVibrationPattern;
        _tmpMVibrationPattern = (int) (_stmt.getLong(_columnIndexOfMVibrationPattern));
        _item.setMVibrationPattern(_tmpMVibrationPattern);
        final int _tmpMFeatureMask;
        _tmpMFeatureMask = (int) (_stmt.getLong(_columnIndexOfMFeatureMask));
        _item.setMFeatureMask(_tmpMFeatureMask);
        final int _tmpMAlarmSoundTone;
        _tmpMAlarmSoundTone = (int) (_stmt.getLong(_columnIndexOfMAlarmSoundTone));
        _item.setMAlarmSoundTone(_tmpMAlarmSoundTone);
        final int _tmpMSnoozeDuration;
        _tmpMSnoozeDuration = (int) (_stmt.getLong(_columnIndexOfMSnoozeDuration));
        _item.setMSnoozeDuration(_tmpMSnoozeDuration);
        final int _tmpMSnoozeRepeat;
        _tmpMSnoozeRepeat = (int) (_stmt.getLong(_columnIndexOfMSnoozeRepeat));
        _item.setMSnoozeRepeat(_tmpMSnoozeRepeat);
        final String _tmpMNodeId;
        if (_stmt.isNull(_columnIndexOfMNodeId)) {
          _tmpMNodeId = null;
        } else {
          _tmpMNodeId = _stmt.getText(_columnIndexOfMNodeId);
        }
        _item.setMNodeId(_tmpMNodeId);
        _result.add(_item);
      }
      // A fresh ArrayList built on each call; the caller may change it without touching the
      // database.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List queryAlarmsByNodeId(String nodeId, SQLiteConnection _connection) {
    // Same row mapping as queryAllAlarms, but limited to one node. A null nodeId binds NULL and so
    // returns an empty list.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM alarmWatch WHERE nodeid = ? ORDER BY alarmtime ASC , alerttime ASC");
    try {
      int _argIndex = 1;
      if (nodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, nodeId);
      }
      // Column lookups follow the bind; the statement must already be prepared for them to
      // resolve.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _columnIndexOfMActivate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
      final int _columnIndexOfMCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createtime");
      final int _columnIndexOfMAlertTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alerttime");
      final int _columnIndexOfMAlarmTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarmtime");
      final int _columnIndexOfMRepeatType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "repeattype");
      final int _columnIndexOfMSnoozeDoneCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snzcount");
      final int _columnIndexOfMSoundUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarmuri");
      final int _columnIndexOfMAlarmName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfMVibrationPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vibrationpattern");
      final int _columnIndexOfMFeatureMask = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featuremask");
      final int _columnIndexOfMAlarmSoundTone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "alarmtone");
      final int _columnIndexOfMSnoozeDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snzduration");
      final int _columnIndexOfMSnoozeRepeat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "snzrepeat");
      final int _columnIndexOfMNodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nodeid");
      final List<AlarmItemWatch> _result = new ArrayList<AlarmItemWatch>();
      while (_stmt.step()) {
        final AlarmItemWatch _item;
        _item = new AlarmItemWatch();
        final int _tmpMId;
        _tmpMId = (int) (_stmt.getLong(_columnIndexOfId));
        _item.setMId(_tmpMId);
        final int _tmpMActivate;
        _tmpMActivate = (int) (_stmt.getLong(_columnIndexOfMActivate));
        _item.setMActivate(_tmpMActivate);
        final long _tmpMCreateTime;
        _tmpMCreateTime = _stmt.getLong(_columnIndexOfMCreateTime);
        _item.setMCreateTime(_tmpMCreateTime);
        final long _tmpMAlertTime;
        _tmpMAlertTime = _stmt.getLong(_columnIndexOfMAlertTime);
        _item.setMAlertTime(_tmpMAlertTime);
        final int _tmpMAlarmTime;
        _tmpMAlarmTime = (int) (_stmt.getLong(_columnIndexOfMAlarmTime));
        _item.setMAlarmTime(_tmpMAlarmTime);
        final int _tmpMRepeatType;
        _tmpMRepeatType = (int) (_stmt.getLong(_columnIndexOfMRepeatType));
        _item.setMRepeatType(_tmpMRepeatType);
        final int _tmpMSnoozeDoneCount;
        _tmpMSnoozeDoneCount = (int) (_stmt.getLong(_columnIndexOfMSnoozeDoneCount));
        _item.setMSnoozeDoneCount(_tmpMSnoozeDoneCount);
        final String _tmpMSoundUri;
        if (_stmt.isNull(_columnIndexOfMSoundUri)) {
          _tmpMSoundUri = null;
        } else {
          _tmpMSoundUri = _stmt.getText(_columnIndexOfMSoundUri);
        }
        _item.setMSoundUri(_tmpMSoundUri);
        final String _tmpMAlarmName;
        if (_stmt.isNull(_columnIndexOfMAlarmName)) {
          _tmpMAlarmName = null;
        } else {
          _tmpMAlarmName = _stmt.getText(_columnIndexOfMAlarmName);
        }
        _item.setMAlarmName(_tmpMAlarmName);
        final int _tmpMVibrationPattern;
        _tmpMVibrationPattern = (int) (_stmt.getLong(_columnIndexOfMVibrationPattern));
        _item.setMVibrationPattern(_tmpMVibrationPattern);
        final int _tmpMFeatureMask;
        _tmpMFeatureMask = (int) (_stmt.getLong(_columnIndexOfMFeatureMask));
        _item.setMFeatureMask(_tmpMFeatureMask);
        final int _tmpMAlarmSoundTone;
        _tmpMAlarmSoundTone = (int) (_stmt.getLong(_columnIndexOfMAlarmSoundTone));
        _item.setMAlarmSoundTone(_tmpMAlarmSoundTone);
        final int _tmpMSnoozeDuration;
        _tmpMSnoozeDuration = (int) (_stmt.getLong(_columnIndexOfMSnoozeDuration));
        _item.setMSnoozeDuration(_tmpMSnoozeDuration);
        final int _tmpMSnoozeRepeat;
        _tmpMSnoozeRepeat = (int) (_stmt.getLong(_columnIndexOfMSnoozeRepeat));
        _item.setMSnoozeRepeat(_tmpMSnoozeRepeat);
        final String _tmpMNodeId;
        if (_stmt.isNull(_columnIndexOfMNodeId)) {
          _tmpMNodeId = null;
        } else {
          _tmpMNodeId = _stmt.getText(_columnIndexOfMNodeId);
        }
        _item.setMNodeId(_tmpMNodeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  public static Integer countAlarms(SQLiteConnection _connection) {
    final String _sql = "SELECT COUNT(*) FROM alarmWatch";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final Integer _result;
      // COUNT(*) yields one row even for an empty table, so an empty table reads 0 through
      // getLong. The else branch only covers a statement that returns no row at all.
      if (_stmt.step()) {
        final int _tmp;
        // The count is narrowed from long to int before it is returned.
        _tmp = (int) (_stmt.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  Long runInsertAlarmEntity(AlarmItemWatch alarmItem, SQLiteConnection _connection) {
    // Binds the entity through the insert adapter and returns the id of the stored row.
    long _result = __insertAdapterOfAlarmItemWatch.insertAndReturnId(_connection, alarmItem);
    return _result;
  }

  Integer runUpdateAlarmEntity(AlarmItemWatch alarmItem, SQLiteConnection _connection) {
    // Starts at 0 and adds the adapter's affected-row count for the single entity.
    int _total = 0;
    _total += __updateAdapterOfAlarmItemWatch.handle(_connection, alarmItem);
    return _total;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to int, long or String.
    return Collections.emptyList();
  }
}
