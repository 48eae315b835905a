/*
 * Implements TrackDao over Room for the table TrackTable, storing TrackEntity values as sixteen
 * columns and matching rows by device and id for deletes and updates. Each public method returns
 * the result of DBUtil.performSuspending, handing it a callback object plus read-only and
 * in-transaction flags. The static methods below take a SQLiteConnection and forward to private
 * run methods that do the database work. Entity inserts, updates and deletes go through three
 * adapters built in the constructor, each pairing SQL with a positional bind routine, while the
 * queries and bulk deletes prepare, step and close their own statements.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.musicsettings.db.data.TrackEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps no mutable state: every field is final and assigned once in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDao_Impl implements TrackDao {
  // Used only as the first argument to DBUtil.performSuspending in each public method.
  private final RoomDatabase __db;

  // Shared by runInsertEntity and runInsertList. Because its SQL is INSERT OR REPLACE, inserting
  // an entity whose values clash with a unique constraint replaces the existing row instead of
  // failing.
  private final EntityInsertAdapter<TrackEntity> __insertAdapterOfTrackEntity;

  // Shared by runDeleteEntity and runDeleteList; it matches on device and id only.
  private final EntityDeleteOrUpdateAdapter<TrackEntity> __deleteAdapterOfTrackEntity;

  // Shared by runUpdateEntity and runUpdateList; it rewrites every column of the row found by
  // device and id.
  private final EntityDeleteOrUpdateAdapter<TrackEntity> __updateAdapterOfTrackEntity;

  // Builds the three adapters once. In each, the SQL text and the bind routine must agree on
  // parameter order, because binding is purely positional: parameter 1 is device, 2 is id, and so
  // on.
  public TrackDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTrackEntity = new EntityInsertAdapter<TrackEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // The sixteen column names appear in the same order as the bind indexes 1 to 16 below and
        // as the TrackEntity constructor arguments in runGetByDevice and runGetAll, so a new or
        // reordered column has to change all of them together.
        return "INSERT OR REPLACE INTO `TrackTable` (`device`,`id`,`title`,`subtitle`,`relativePath`,`displayName`,`isFav`,`addedTime`,`lastPlayedTime`,`playCount`,`reservedLong0`,`reservedLong1`,`reservedLong2`,`reservedString0`,`reservedString1`,`reservedString2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TrackEntity entity) {
        // Each nullable text getter is checked first; a null becomes SQL NULL through bindNull,
        // otherwise the string is bound as text. The same pattern repeats for every text column.
        if (entity.getDevice() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDevice());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubtitle());
        }
        if (entity.getRelativePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getRelativePath());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDisplayName());
        }
        // isFav is written as 1 for true or 0 for false; the read side turns any nonzero value
        // back into true.
        final int _tmp = entity.isFav() ? 1 : 0;
        statement.bindLong(7, _tmp);
        // The long and int fields are bound directly with no null check, in indexes 8 to 13.
        statement.bindLong(8, entity.getAddedTime());
        statement.bindLong(9, entity.getLastPlayedTime());
        statement.bindLong(10, entity.getPlayCount());
        statement.bindLong(11, entity.getReservedLong0());
        statement.bindLong(12, entity.getReservedLong1());
        statement.bindLong(13, entity.getReservedLong2());
        if (entity.getReservedString0() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getReservedString0());
        }
        if (entity.getReservedString1() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getReservedString1());
        }
        if (entity.getReservedString2() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getReservedString2());
        }
      }
    };
    this.__deleteAdapterOfTrackEntity = new EntityDeleteOrUpdateAdapter<TrackEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Only device and id are bound, so every other field of the entity passed in is ignored:
        // two entities with equal device and id delete the same row.
        return "DELETE FROM `TrackTable` WHERE `device` = ? AND `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TrackEntity entity) {
        // In SQL, device = NULL is never true, so an entity with a null device or null id deletes
        // no row.
        if (entity.getDevice() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDevice());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
      }
    };
    this.__updateAdapterOfTrackEntity = new EntityDeleteOrUpdateAdapter<TrackEntity>() {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters 1 to 16 set every column, device and id included, and parameters 17 and 18
        // locate the row. Both pairs are read from the same entity, so the key columns are
        // rewritten with the values they already hold; a track's device or id cannot be changed
        // through this statement.
        return "UPDATE OR REPLACE `TrackTable` SET `device` = ?,`id` = ?,`title` = ?,`subtitle` = ?,`relativePath` = ?,`displayName` = ?,`isFav` = ?,`addedTime` = ?,`lastPlayedTime` = ?,`playCount` = ?,`reservedLong0` = ?,`reservedLong1` = ?,`reservedLong2` = ?,`reservedString0` = ?,`reservedString1` = ?,`reservedString2` = ? WHERE `device` = ? AND `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final TrackEntity entity) {
        if (entity.getDevice() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDevice());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubtitle());
        }
        if (entity.getRelativePath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getRelativePath());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDisplayName());
        }
        final int _tmp = entity.isFav() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getAddedTime());
        statement.bindLong(9, entity.getLastPlayedTime());
        statement.bindLong(10, entity.getPlayCount());
        statement.bindLong(11, entity.getReservedLong0());
        statement.bindLong(12, entity.getReservedLong1());
        statement.bindLong(13, entity.getReservedLong2());
        if (entity.getReservedString0() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getReservedString0());
        }
        if (entity.getReservedString1() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getReservedString1());
        }
        if (entity.getReservedString2() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getReservedString2());
        }
        // Parameters 17 and 18 repeat device and id for the WHERE clause. A null in either matches
        // no row, so the update then changes nothing.
        if (entity.getDevice() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getDevice());
        }
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getId());
        }
      }
    };
  }

  // Writes run with readOnly false and inTransaction true. The returned Object follows the Kotlin
  // suspend convention: either the result itself or the suspended marker, with the result later
  // delivered to $completion.
  @Override
  public Object insert(final TrackEntity musicDataEntity, final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, new TrackEntityDaoCall(this, musicDataEntity, 0), $completion);
  }

  // TrackListDaoCall is built with 2 here, 1 in the list delete and 0 in the list update; that
  // number is the only argument that differs between the three, and it does not follow the
  // numbering used with TrackEntityDaoCall.
  @Override
  public Object insert(final List<TrackEntity> musicEntities,
      final Continuation<? super List<Long>> $completion) {
    return DBUtil.performSuspending(__db, false, true, new TrackListDaoCall(this, musicEntities, 2), $completion);
  }

  @Override
  public Object delete(final TrackEntity musicDataEntity, final Continuation<? super Unit> $completion) {
    // TrackEntityDaoCall gets 0 for insert, 1 for update and 2 for delete; apart from that number
    // the three calls are identical, so the number is all that tells them apart.
    return DBUtil.performSuspending(__db, false, true, new TrackEntityDaoCall(this, musicDataEntity, 2), $completion);
  }

  @Override
  public Object delete(final List<TrackEntity> musicEntities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new TrackListDaoCall(this, musicEntities, 1), $completion);
  }

  @Override
  public Object update(final TrackEntity musicDataEntity, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new TrackEntityDaoCall(this, musicDataEntity, 1), $completion);
  }

  @Override
  public Object update(final List<TrackEntity> musicEntities, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, new TrackListDaoCall(this, musicEntities, 0), $completion);
  }

  // Reads run with readOnly true and inTransaction false, the reverse of every write method in
  // this class. The same constructor is used with 14 in deleteByDevice; only that number differs.
  @Override
  public Object getByDevice(final String device, final Continuation<? super List<TrackEntity>> $completion) {
    return DBUtil.performSuspending(__db, true, false, new androidx.room.support.f_2(device, 15), $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<TrackEntity>> $completion) {
    // DaoCallDispatcher is built with only a number: 4 here and 3 in deleteAll. The flags also
    // differ, since deleteAll is a write.
    return DBUtil.performSuspending(__db, true, false, new DaoCallDispatcher(4), $completion);
  }

  @Override
  public Object deleteByDevice(final String device, final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, new androidx.room.support.f_2(device, 14), $completion);
  }

  @Override
  public Object deleteByDeviceAndIds(final String device, final List<String> ids,
      final Continuation<? super Integer> $completion) {
    // The id list sits inside NOT IN, so this keeps the listed ids and deletes every other row for
    // the device: for device "d" and ids ["a", "b"], rows (d, a) and (d, b) stay and (d, c) goes.
    // An empty list gives NOT IN (), which SQLite accepts and treats as true, so all of the
    // device's rows go; a null element makes NOT IN never true, so nothing is deleted.
    StringBuilder _stringBuilder = androidx.browser.trusted.c.s("DELETE FROM TrackTable WHERE device = ? AND id NOT IN (");
    final int _inputSize = ids.size();
    // One placeholder per id, comma-separated: two ids add ?,? so the list reads (?,?). The count
    // is fixed from ids.size() at this moment.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The same ids list must reach runDeleteByDeviceAndIds unchanged in size, because its loop
    // binds one parameter per element, starting at 2, to placeholders already counted here.
    return DBUtil.performSuspending(__db, false, true, new androidx.room.support.c(_sql, 8, device, ids), $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, new DaoCallDispatcher(3), $completion);
  }

  // Static entry points used by the callback classes that run the queries on a connection.
  public static List insertListLambda(TrackDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.runInsertList(list, connection);
  }

  // Needs no instance because runGetAll uses only its own SQL, not an adapter field.
  public static List queryAllLambda(SQLiteConnection connection) {
    return runGetAll(connection);
  }

  // sql must already hold one placeholder per element of ids, as built in deleteByDeviceAndIds.
  public static Integer callDeleteByDeviceAndIds(String sql, String device, List ids, SQLiteConnection connection) {
    return runDeleteByDeviceAndIds(sql, device, ids, connection);
  }

  public static Integer callDeleteByDevice(String device, SQLiteConnection connection) {
    return runDeleteByDevice(device, connection);
  }

  // Takes the instance because the delete goes through its __deleteAdapterOfTrackEntity field; the
  // other instance-taking methods here likewise reach an adapter field.
  public static Unit deleteEntityLambda(TrackDao_Impl impl, TrackEntity entity, SQLiteConnection connection) {
    return impl.runDeleteEntity(entity, connection);
  }

  public static Long insertEntityLambda(TrackDao_Impl impl, TrackEntity entity, SQLiteConnection connection) {
    return impl.runInsertEntity(entity, connection);
  }

  public static Unit updateListLambda(TrackDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.runUpdateList(list, connection);
  }

  public static Unit updateEntityLambda(TrackDao_Impl impl, TrackEntity entity, SQLiteConnection connection) {
    return impl.runUpdateEntity(entity, connection);
  }

  public static Unit deleteListLambda(TrackDao_Impl impl, List list, SQLiteConnection connection) {
    return impl.runDeleteList(list, connection);
  }

  // Static like the other raw-SQL helpers, since runGetByDevice touches no field.
  public static List callGetByDevice(String device, SQLiteConnection connection) {
    return runGetByDevice(device, connection);
  }

  public static Integer deleteAllLambda(SQLiteConnection connection) {
    return runDeleteAll(connection);
  }

  // Returns the rowid SQLite reports for the inserted row.
  private Long runInsertEntity(final TrackEntity musicDataEntity,
      final SQLiteConnection _connection) {
    return __insertAdapterOfTrackEntity.insertAndReturnId(_connection, musicDataEntity);
  }

  // Binds and steps each entity in list order and collects one id per entity in that order; an
  // empty input gives an empty list.
  private List runInsertList(final List<TrackEntity> musicEntities, final SQLiteConnection _connection2) {
    return __insertAdapterOfTrackEntity.insertAndReturnIdsList(_connection2, musicEntities);
  }

  // The adapter binds device and id and executes the DELETE; Unit.INSTANCE is returned because the
  // Kotlin signature of delete has a Unit result.
  private Unit runDeleteEntity(final TrackEntity musicDataEntity, final SQLiteConnection _connection3) {
    __deleteAdapterOfTrackEntity.handle(_connection3, musicDataEntity);
    return Unit.INSTANCE;
  }

  // handleMultiple runs the same DELETE once per entity in the list; an entity that matches no row
  // is passed over without error.
  private Unit runDeleteList(final List<TrackEntity> musicEntities, final SQLiteConnection _connection5) {
    __deleteAdapterOfTrackEntity.handleMultiple(_connection5, musicEntities);
    return Unit.INSTANCE;
  }

  // Like runDeleteEntity, but through the update adapter, so all sixteen columns are rewritten for
  // the row matching device and id.
  private Unit runUpdateEntity(final TrackEntity musicDataEntity, final SQLiteConnection _connection7) {
    __updateAdapterOfTrackEntity.handle(_connection7, musicDataEntity);
    return Unit.INSTANCE;
  }

  // Runs the update once per entity in list order; when two entities share device and id, the
  // later one's values are the ones left in the table.
  private Unit runUpdateList(final List<TrackEntity> musicEntities, final SQLiteConnection _connection9) {
    __updateAdapterOfTrackEntity.handleMultiple(_connection9, musicEntities);
    return Unit.INSTANCE;
  }

  // A null device binds NULL and device = NULL matches nothing, so the result is then an empty
  // list rather than the rows whose device is NULL.
  private static List runGetByDevice(final String device, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM TrackTable where device = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (device == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, device);
      }
      // Column positions are resolved by name once, before the loop, so the mapping does not
      // depend on the table's column order; getColumnIndexOrThrow throws if any of the sixteen is
      // absent, before a row is read.
      final int _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
      final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativePath");
      final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
      final int _columnIndexOfIsFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFav");
      final int _columnIndexOfAddedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addedTime");
      final int _columnIndexOfLastPlayedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedTime");
      final int _columnIndexOfPlayCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playCount");
      final int _columnIndexOfReservedLong0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong0");
      final int _columnIndexOfReservedLong1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong1");
      final int _columnIndexOfReservedLong2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong2");
      final int _columnIndexOfReservedString0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString0");
      final int _columnIndexOfReservedString1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString1");
      final int _columnIndexOfReservedString2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString2");
      // Stays empty when step() finds no row, so the caller gets an empty list, never null.
      final List<TrackEntity> _result = new ArrayList<TrackEntity>();
      // step() advances one row per call and returns false after the last.
      while (_stmt.step()) {
        final TrackEntity _item;
        final String _tmpDevice;
        // Text columns are checked with isNull first so a NULL cell becomes a null field instead
        // of going through getText.
        if (_stmt.isNull(_columnIndexOfDevice)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _stmt.getText(_columnIndexOfDevice);
        }
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_stmt.isNull(_columnIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
        }
        final String _tmpRelativePath;
        if (_stmt.isNull(_columnIndexOfRelativePath)) {
          _tmpRelativePath = null;
        } else {
          _tmpRelativePath = _stmt.getText(_columnIndexOfRelativePath);
        }
        final String _tmpDisplayName;
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
        }
        final boolean _tmpIsFav;
        // isFav comes back as an integer; any nonzero value reads as true, matching the 1 or 0
        // written by the adapters.
        final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsFav));
        _tmpIsFav = _tmp != 0;
        final long _tmpAddedTime;
        _tmpAddedTime = _stmt.getLong(_columnIndexOfAddedTime);
        final long _tmpLastPlayedTime;
        _tmpLastPlayedTime = _stmt.getLong(_columnIndexOfLastPlayedTime);
        final int _tmpPlayCount;
        // playCount is read as a long and cast to int for the TrackEntity constructor.
        _tmpPlayCount = (int) (_stmt.getLong(_columnIndexOfPlayCount));
        final long _tmpReservedLong0;
        _tmpReservedLong0 = _stmt.getLong(_columnIndexOfReservedLong0);
        final long _tmpReservedLong1;
        _tmpReservedLong1 = _stmt.getLong(_columnIndexOfReservedLong1);
        final long _tmpReservedLong2;
        _tmpReservedLong2 = _stmt.getLong(_columnIndexOfReservedLong2);
        final String _tmpReservedString0;
        if (_stmt.isNull(_columnIndexOfReservedString0)) {
          _tmpReservedString0 = null;
        } else {
          _tmpReservedString0 = _stmt.getText(_columnIndexOfReservedString0);
        }
        final String _tmpReservedString1;
        if (_stmt.isNull(_columnIndexOfReservedString1)) {
          _tmpReservedString1 = null;
        } else {
          _tmpReservedString1 = _stmt.getText(_columnIndexOfReservedString1);
        }
        final String _tmpReservedString2;
        if (_stmt.isNull(_columnIndexOfReservedString2)) {
          _tmpReservedString2 = null;
        } else {
          _tmpReservedString2 = _stmt.getText(_columnIndexOfReservedString2);
        }
        // Arguments follow the same sixteen-column order as the insert SQL; a swapped pair of
        // same-typed arguments would compile but put values in the wrong fields.
        _item = new TrackEntity(_tmpDevice,_tmpId,_tmpTitle,_tmpSubtitle,_tmpRelativePath,_tmpDisplayName,_tmpIsFav,_tmpAddedTime,_tmpLastPlayedTime,_tmpPlayCount,_tmpReservedLong0,_tmpReservedLong1,_tmpReservedLong2,_tmpReservedString0,_tmpReservedString1,_tmpReservedString2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the statement even when a column lookup or read throws.
      _stmt.close();
    }
  }

  // Same row mapping as runGetByDevice with no filter and no parameter; on an empty table it
  // returns an empty list.
  private static List runGetAll(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM TrackTable";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
      final int _columnIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativePath");
      final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
      final int _columnIndexOfIsFav = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFav");
      final int _columnIndexOfAddedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addedTime");
      final int _columnIndexOfLastPlayedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastPlayedTime");
      final int _columnIndexOfPlayCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "playCount");
      final int _columnIndexOfReservedLong0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong0");
      final int _columnIndexOfReservedLong1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong1");
      final int _columnIndexOfReservedLong2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong2");
      final int _columnIndexOfReservedString0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString0");
      final int _columnIndexOfReservedString1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString1");
      final int _columnIndexOfReservedString2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString2");
      final List<TrackEntity> _result = new ArrayList<TrackEntity>();
      while (_stmt.step()) {
        final TrackEntity _item;
        final String _tmpDevice;
        if (_stmt.isNull(_columnIndexOfDevice)) {
          _tmpDevice = null;
        } else {
          _tmpDevice = _stmt.getText(_columnIndexOfDevice);
        }
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpTitle;
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_stmt.isNull(_columnIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
        }
        final String _tmpRelativePath;
        if (_stmt.isNull(_columnIndexOfRelativePath)) {
          _tmpRelativePath = null;
        } else {
          _tmpRelativePath = _stmt.getText(_columnIndexOfRelativePath);
        }
        final String _tmpDisplayName;
        if (_stmt.isNull(_columnIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
        }
        final boolean _tmpIsFav;
        final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsFav));
        _tmpIsFav = _tmp != 0;
        final long _tmpAddedTime;
        _tmpAddedTime = _stmt.getLong(_columnIndexOfAddedTime);
        final long _tmpLastPlayedTime;
        _tmpLastPlayedTime = _stmt.getLong(_columnIndexOfLastPlayedTime);
        final int _tmpPlayCount;
        _tmpPlayCount = (int) (_stmt.getLong(_columnIndexOfPlayCount));
        final long _tmpReservedLong0;
        _tmpReservedLong0 = _stmt.getLong(_columnIndexOfReservedLong0);
        final long _tmpReservedLong1;
        _tmpReservedLong1 = _stmt.getLong(_columnIndexOfReservedLong1);
        final long _tmpReservedLong2;
        _tmpReservedLong2 = _stmt.getLong(_columnIndexOfReservedLong2);
        final String _tmpReservedString0;
        if (_stmt.isNull(_columnIndexOfReservedString0)) {
          _tmpReservedString0 = null;
        } else {
          _tmpReservedString0 = _stmt.getText(_columnIndexOfReservedString0);
        }
        final String _tmpReservedString1;
        if (_stmt.isNull(_columnIndexOfReservedString1)) {
          _tmpReservedString1 = null;
        } else {
          _tmpReservedString1 = _stmt.getText(_columnIndexOfReservedString1);
        }
        final String _tmpReservedString2;
        if (_stmt.isNull(_columnIndexOfReservedString2)) {
          _tmpReservedString2 = null;
        } else {
          _tmpReservedString2 = _stmt.getText(_columnIndexOfReservedString2);
        }
        _item = new TrackEntity(_tmpDevice,_tmpId,_tmpTitle,_tmpSubtitle,_tmpRelativePath,_tmpDisplayName,_tmpIsFav,_tmpAddedTime,_tmpLastPlayedTime,_tmpPlayCount,_tmpReservedLong0,_tmpReservedLong1,_tmpReservedLong2,_tmpReservedString0,_tmpReservedString1,_tmpReservedString2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  // sql arrives with placeholders already counted from ids; the binding here must fill exactly
  // those.
  private static Integer runDeleteByDeviceAndIds(final String _sql, final String device, final List<String> ids,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (device == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, device);
      }
      // Parameter 1 holds the device, so ids start at 2: for ids ["a", "b"], "a" goes to 2 and "b"
      // to 3.
      _argIndex = 2;
      for (String _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _item);
        }
        _argIndex++;
      }
      // A single step runs the DELETE; it produces no rows to read.
      _stmt.step();
      // The changed-row count is read from the same connection right after the step, so it
      // reflects this DELETE.
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  // A null device binds NULL, and device = NULL is never true, so nothing is deleted and the count
  // is 0.
  private static Integer runDeleteByDevice(final String device, final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM TrackTable WHERE device = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (device == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, device);
      }
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  // No WHERE clause, so every row of TrackTable is removed and the count of removed rows is
  // returned.
  private static Integer runDeleteAll(final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM TrackTable";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  // Empty because every column is bound and read as plain text or integer, so no type converter is
  // needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
