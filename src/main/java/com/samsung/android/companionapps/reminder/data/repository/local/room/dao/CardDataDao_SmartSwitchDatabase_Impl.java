/*
 * Stores, removes and reads CardData rows in the card_data table through Room's connection API.
 * Each public method hands a lambda to DBUtil.performBlocking, which runs it either as a write
 * inside a transaction or as a read-only query without one. Writes reuse two adapters built once
 * in the constructor: an INSERT OR REPLACE adapter that binds all nine columns, and a DELETE
 * adapter that binds only _id. Reads turn each result row back into a CardData and set its id
 * after construction, because the constructor does not take it. The lookup that returns a map
 * defers to the base class, wrapped in a write transaction.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.reminder.data.model.CardData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDataDao_SmartSwitchDatabase_Impl extends CardDataDao {
  // Database passed to every performBlocking call; the adapters hold no connection of their own
  // and get one on each call.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<CardData> __insertAdapterOfCardData;

  private final EntityDeleteOrUpdateAdapter<CardData> __deleteAdapterOfCardData;

  public CardDataDao_SmartSwitchDatabase_Impl(@NonNull final RoomDatabase db) {
    this.__db = db;
    // Bind positions must match the column list in createQuery below: 1 to 7 are the card type,
    // the five data strings and the image, 8 is _id and 9 is the reminder uuid. Each nullable
    // string binds SQL NULL instead of text when it is unset.
    this.__insertAdapterOfCardData = new EntityInsertAdapter<CardData>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CardData entity) {
        statement.bindLong(1, entity.cardType);
        if (entity.data1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.data1);
        }
        if (entity.data2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.data2);
        }
        if (entity.data3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.data3);
        }
        if (entity.data4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.data4);
        }
        if (entity.data5 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.data5);
        }
        if (entity.imageBase64 == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.imageBase64);
        }
        // The query wraps this id in nullif, so an id of 0 becomes NULL and SQLite assigns a fresh
        // rowid, while any other id targets that row and OR REPLACE overwrites it. For example, a
        // new card with id 0 gets the next rowid, and a card with id 42 replaces row 42.
        statement.bindLong(8, entity.id);
        if (entity.reminderUuid == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.reminderUuid);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `card_data` (`app_card_type`,`data1`,`data2`,`data3`,`data4`,`data5`,`image_base64`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
      }
    };
    // Deletes by primary key alone, so only the entity's id matters: its other fields are ignored,
    // and an id with no row deletes nothing.
    this.__deleteAdapterOfCardData = new EntityDeleteOrUpdateAdapter<CardData>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CardData entity) {
        statement.bindLong(1, entity.id);
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `card_data` WHERE `_id` = ?";
      }
    };
  }

  @Override
  public long insert(final CardData data) {
    // Runs as a write inside a transaction and returns the rowid of the inserted or replaced row,
    // so a card inserted with id 0 yields its newly assigned id.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> insertEntity$lambda$0(this, data, _connection));
  }

  public static Long insertEntity$lambda$0(CardDataDao_SmartSwitchDatabase_Impl impl, CardData data, SQLiteConnection _connection) {
      return impl.__insertAdapterOfCardData.insertAndReturnId(_connection, data);
  }

  @Override
  public void insert(final List<CardData> dataList) {
    // The whole list is inserted in one transaction, so a failure partway commits none of the
    // rows; each element follows the same nullif and OR REPLACE rules as a single insert.
    DBUtil.performBlocking(__db, false, true, (_connection) -> insertEntities$lambda$2(this, dataList, _connection));
  }

  public static Object insertEntities$lambda$2(CardDataDao_SmartSwitchDatabase_Impl impl, List<CardData> dataList, SQLiteConnection _connection) {
      impl.__insertAdapterOfCardData.insert(_connection, dataList);
      return null;
  }

  @Override
  public void delete(final CardData data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> deleteEntity$lambda$1(this, data, _connection));
  }

  public static Object deleteEntity$lambda$1(CardDataDao_SmartSwitchDatabase_Impl impl, CardData data, SQLiteConnection _connection) {
      impl.__deleteAdapterOfCardData.handle(_connection, data);
      return null;
  }

  @Override
  public void delete(final List<CardData> dataList) {
    // Removes each element by its id within one transaction, so either all of the removals commit
    // or none do.
    DBUtil.performBlocking(__db, false, true, (_connection) -> deleteEntities$lambda$3(this, dataList, _connection));
  }

  public static Object deleteEntities$lambda$3(CardDataDao_SmartSwitchDatabase_Impl impl, List<CardData> dataList, SQLiteConnection _connection) {
      impl.__deleteAdapterOfCardData.handleMultiple(_connection, dataList);
      return null;
  }

  @Override
  public void deleteByUuid(final List<String> uuidList) {
    // The IN list gets one placeholder per uuid: three uuids produce IN (?,?,?), which
    // runListStatement then binds in order. An empty list yields IN (), which SQLite accepts and
    // which matches no row.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM card_data WHERE reminder_uuid IN (");
    StringUtil.appendPlaceholders(_stringBuilder, uuidList.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL is built outside the lambda because its placeholder count depends on
    // uuidList.size(). The list must keep that size until binding, or the number of arguments
    // would no longer match.
    DBUtil.performBlocking(__db, false, true, _connection -> runListStatement(_sql, uuidList, _connection));
  }

  /** Runs the delete built for uuidList on the connection given. */
  public static Object runListStatement(final String _sql, final List<String> uuidList, final SQLiteConnection _connection) {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are 1-based, so the first uuid goes to index 1. A null element binds NULL,
        // which an IN test never matches, so that element deletes nothing.
        int _argIndex = 1;
        for (String _item : uuidList) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
  }

  @Override
  public Map<String, List<CardData>> getCardDataList(final List<String> uuidList) {
    // Runs the base implementation inside a write transaction
    return DBUtil.performBlocking(__db, false, true, (_connection) -> queryCardDataMap$lambda$4(this, uuidList, _connection));
  }

  // The connection argument is not used; the inherited getCardDataList does the work while
  // performBlocking holds the write transaction around it.
  public static Map<String, List<CardData>> queryCardDataMap$lambda$4(CardDataDao_SmartSwitchDatabase_Impl impl, List<String> uuidList, SQLiteConnection _connection) {
      return impl.getCardDataListFromSuper(uuidList);
  }

  // A static helper cannot call super directly, so this instance method forwards to the inherited
  // implementation. Calling the override instead would recurse into getCardDataList above.
  private Map<String, List<CardData>> getCardDataListFromSuper(List<String> uuidList) {
      return super.getCardDataList(uuidList);
  }

  @Override
  public List<CardData> getCardDataList(final String reminderUuid) {
    // IN with a single placeholder acts as an equality test on reminder_uuid; a null reminderUuid
    // binds NULL and so returns an empty list.
    final String _sql = "SELECT * FROM card_data WHERE reminder_uuid IN (?)";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (reminderUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, reminderUuid);
        }
        // Column positions are looked up by name once before the loop, so the column order of
        // SELECT * does not matter; a missing column throws instead of being read from the wrong
        // position.
        final int _columnIndexOfAppCardType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_card_type");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
        final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
        final int _columnIndexOfImageBase64 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_base64");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfReminderUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_uuid");
        final List<CardData> _result = new ArrayList<CardData>();
        while (_stmt.step()) {
          final CardData _item;
          final int _tmpAppCardType;
          // The card type is stored as a 64-bit integer, and the cast narrows it to int, keeping
          // only the low 32 bits.
          _tmpAppCardType = (int) (_stmt.getLong(_columnIndexOfAppCardType));
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          final String _tmpData4;
          if (_stmt.isNull(_columnIndexOfData4)) {
            _tmpData4 = null;
          } else {
            _tmpData4 = _stmt.getText(_columnIndexOfData4);
          }
          final String _tmpData5;
          if (_stmt.isNull(_columnIndexOfData5)) {
            _tmpData5 = null;
          } else {
            _tmpData5 = _stmt.getText(_columnIndexOfData5);
          }
          final String _tmpImageBase64;
          if (_stmt.isNull(_columnIndexOfImageBase64)) {
            _tmpImageBase64 = null;
          } else {
            _tmpImageBase64 = _stmt.getText(_columnIndexOfImageBase64);
          }
          final String _tmpReminderUuid;
          if (_stmt.isNull(_columnIndexOfReminderUuid)) {
            _tmpReminderUuid = null;
          } else {
            _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid);
          }
          // The constructor takes no id, so it is set from _id afterwards. Without that step the
          // object would not carry the row id that the delete adapter binds.
          _item = new CardData(_tmpReminderUuid,_tmpAppCardType,_tmpData1,_tmpData2,_tmpData3,_tmpData4,_tmpData5,_tmpImageBase64);
          _item.id = _stmt.getLong(_columnIndexOfId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<CardData> getNeedImageUpdateItem() {
    return (List<CardData>) DBUtil.performBlocking(__db, true, false, _connection -> queryNeedImageUpdate(_connection));
  }

  /** The cards whose image is still to be fetched, read on the connection given. */
  public static List<CardData> queryNeedImageUpdate(final SQLiteConnection _connection) {
    // NULLIF(x, '') turns an empty string into NULL, so the filter treats empty and NULL the same.
    // A row with image_base64 '' and data4 'abc' is selected, while a row with data4 '' or with a
    // non-empty image is not.
    final String _sql = "SELECT * FROM card_data WHERE (NULLIF(image_base64, '') IS NULL) AND (NULLIF(data4, '') IS NOT NULL)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfAppCardType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_card_type");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final int _columnIndexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data4");
        final int _columnIndexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data5");
        final int _columnIndexOfImageBase64 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_base64");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfReminderUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_uuid");
        final List<CardData> _result = new ArrayList<CardData>();
        // Each row is mapped exactly as in getCardDataList(String), with id assigned after
        // construction.
        while (_stmt.step()) {
          final CardData _item;
          final int _tmpAppCardType;
          _tmpAppCardType = (int) (_stmt.getLong(_columnIndexOfAppCardType));
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          final String _tmpData4;
          if (_stmt.isNull(_columnIndexOfData4)) {
            _tmpData4 = null;
          } else {
            _tmpData4 = _stmt.getText(_columnIndexOfData4);
          }
          final String _tmpData5;
          if (_stmt.isNull(_columnIndexOfData5)) {
            _tmpData5 = null;
          } else {
            _tmpData5 = _stmt.getText(_columnIndexOfData5);
          }
          final String _tmpImageBase64;
          if (_stmt.isNull(_columnIndexOfImageBase64)) {
            _tmpImageBase64 = null;
          } else {
            _tmpImageBase64 = _stmt.getText(_columnIndexOfImageBase64);
          }
          final String _tmpReminderUuid;
          if (_stmt.isNull(_columnIndexOfReminderUuid)) {
            _tmpReminderUuid = null;
          } else {
            _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid);
          }
          _item = new CardData(_tmpReminderUuid,_tmpAppCardType,_tmpData1,_tmpData2,_tmpData3,_tmpData4,_tmpData5,_tmpImageBase64);
          _item.id = _stmt.getLong(_columnIndexOfId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to a long or a String.
    return Collections.emptyList();
  }
}
