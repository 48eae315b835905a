/*
 * Writes, clears and reads condition_preset rows for ConditionPreset through Room's connection
 * API. Writes run through DBUtil.performBlocking inside a transaction: a list insert uses one
 * INSERT OR REPLACE adapter built in the constructor, and a bulk delete empties the table. The
 * read returns every preset sorted by order_index and passes all sixteen columns, id included, to
 * the ConditionPreset constructor. Values go into rows through getters and come out through
 * constructor arguments, with the checked flag stored as 1 or 0.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.reminder.data.model.ConditionPreset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConditionPresetDao_Impl extends ConditionPresetDao {
  // Database passed to every performBlocking call.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ConditionPreset> __insertAdapterOfConditionPreset;

  public ConditionPresetDao_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    // Bind positions 1 to 16 follow the column list in createQuery exactly; reordering one side
    // without the other shifts each value into the wrong column.
    this.__insertAdapterOfConditionPreset = new EntityInsertAdapter<ConditionPreset>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ConditionPreset entity) {
        // Here the id comes first. nullif turns an id of 0 into NULL, so SQLite assigns a new
        // rowid, while a non-zero id replaces any row that already holds it. For example, a preset
        // built with id 0 gets a fresh id, and one with id 7 overwrites row 7.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPresetType());
        // getIndex fills the order_index column, which the read sorts on.
        statement.bindLong(3, entity.getIndex());
        if (entity.getTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTime());
        }
        statement.bindLong(5, entity.getTransitionType());
        // Coordinates and radius always bind as REAL values; unlike the string fields, they have
        // no NULL branch.
        statement.bindDouble(6, entity.getLatitude());
        statement.bindDouble(7, entity.getLongitude());
        if (entity.getAddress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAddress());
        }
        if (entity.getLocality() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getLocality());
        }
        if (entity.getPlaceOfInterest() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPlaceOfInterest());
        }
        statement.bindLong(11, entity.getDuringOptionStartTime());
        statement.bindLong(12, entity.getDuringOptionEndTime());
        statement.bindDouble(13, entity.getRadius());
        if (entity.getPlaceKey() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getPlaceKey());
        }
        statement.bindLong(15, entity.getPlaceCategory());
        // SQLite has no boolean type, so checked is stored as 1 for true and 0 for false; the read
        // turns any non-zero value back into true.
        final int _tmp = entity.isChecked() ? 1 : 0;
        statement.bindLong(16, _tmp);
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `condition_preset` (`_id`,`preset_type`,`order_index`,`time`,`transition_type`,`latitude`,`longitude`,`address`,`locality`,`place_of_interest`,`during_option_start_time`,`during_option_end_time`,`radius`,`place_key`,`place_category`,`checked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void insertItems(final List<ConditionPreset> presetList) {
    // The whole list is written in one transaction, so a failure partway commits none of it; an
    // empty list writes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> insertRows(this, presetList, _connection));
  }

  /** The list write as the music list dispatcher's case 14 runs it. */
  public static Object insertRows(ConditionPresetDao_Impl impl, List<ConditionPreset> presetList, SQLiteConnection _connection) {
    impl.__insertAdapterOfConditionPreset.insert(_connection, presetList);
    return null;
  }

  @Override
  public void deleteAll() {
    // Runs as a write inside a transaction, so the table is either fully emptied or left as it
    // was.
    DBUtil.performBlocking(__db, false, true, _connection -> deleteAllRows(_connection));
  }

  /** Removes every preset row on the connection given. */
  public static Object deleteAllRows(final SQLiteConnection _connection) {
      // With no WHERE clause every row is removed; a DELETE returns no rows, so a single step runs
      // it.
      final String _sql = "DELETE FROM condition_preset";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
  }

  @Override
  public List<ConditionPreset> getConditionPresets() {
    // Read-only with no transaction; an empty table gives an empty list.
    return (List<ConditionPreset>) DBUtil.performBlocking(__db, true, false, _connection -> queryConditionPresets(_connection));
  }

  /** Every preset in order_index order, read on the connection given. */
  public static List<ConditionPreset> queryConditionPresets(final SQLiteConnection _connection) {
    // Rows that share an order_index come back in no guaranteed order relative to each other.
    final String _sql = "SELECT * FROM condition_preset ORDER BY order_index ASC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column position is resolved by name once before the loop; a missing column throws
        // rather than letting a value be read from the wrong position.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfPresetType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preset_type");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_index");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfTransitionType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transition_type");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfLocality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality");
        final int _columnIndexOfPlaceOfInterest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_of_interest");
        final int _columnIndexOfDuringOptionStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_start_time");
        final int _columnIndexOfDuringOptionEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "during_option_end_time");
        final int _columnIndexOfRadius = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "radius");
        final int _columnIndexOfPlaceKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_key");
        final int _columnIndexOfPlaceCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "place_category");
        final int _columnIndexOfChecked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "checked");
        final List<ConditionPreset> _result = new ArrayList<ConditionPreset>();
        while (_stmt.step()) {
          final ConditionPreset _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final int _tmpPresetType;
          // Columns that the entity holds as int are narrowed from the stored 64-bit value by a
          // cast, while _id, order_index and the during-option times stay long.
          _tmpPresetType = (int) (_stmt.getLong(_columnIndexOfPresetType));
          final long _tmpIndex;
          _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          final int _tmpTransitionType;
          _tmpTransitionType = (int) (_stmt.getLong(_columnIndexOfTransitionType));
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final String _tmpLocality;
          if (_stmt.isNull(_columnIndexOfLocality)) {
            _tmpLocality = null;
          } else {
            _tmpLocality = _stmt.getText(_columnIndexOfLocality);
          }
          final String _tmpPlaceOfInterest;
          if (_stmt.isNull(_columnIndexOfPlaceOfInterest)) {
            _tmpPlaceOfInterest = null;
          } else {
            _tmpPlaceOfInterest = _stmt.getText(_columnIndexOfPlaceOfInterest);
          }
          final long _tmpDuringOptionStartTime;
          _tmpDuringOptionStartTime = _stmt.getLong(_columnIndexOfDuringOptionStartTime);
          final long _tmpDuringOptionEndTime;
          _tmpDuringOptionEndTime = _stmt.getLong(_columnIndexOfDuringOptionEndTime);
          final double _tmpRadius;
          _tmpRadius = _stmt.getDouble(_columnIndexOfRadius);
          final String _tmpPlaceKey;
          if (_stmt.isNull(_columnIndexOfPlaceKey)) {
            _tmpPlaceKey = null;
          } else {
            _tmpPlaceKey = _stmt.getText(_columnIndexOfPlaceKey);
          }
          final int _tmpPlaceCategory;
          _tmpPlaceCategory = (int) (_stmt.getLong(_columnIndexOfPlaceCategory));
          final boolean _tmpChecked;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfChecked));
          _tmpChecked = _tmp != 0;
          // The id goes straight into the constructor, so each returned preset already carries its
          // row id, ready for a later replace.
          _item = new ConditionPreset(_tmpId,_tmpPresetType,_tmpIndex,_tmpTime,_tmpTransitionType,_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpLocality,_tmpPlaceOfInterest,_tmpDuringOptionStartTime,_tmpDuringOptionEndTime,_tmpRadius,_tmpPlaceKey,_tmpPlaceCategory,_tmpChecked);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a primitive, a String or the 1/0
    // flag.
    return Collections.emptyList();
  }
}
