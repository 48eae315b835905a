/*
 * Reads and writes the SMPData table of a Room database. An insertion adapter and a shared delete
 * statement are built once in the constructor and reused. Each write runs in its own transaction.
 * Both reads go through one private query that maps each row to an SMPData. Every method first
 * asserts that no suspending transaction is open and then blocks until the database returns.
 */
package com.samsung.android.waterplugin.smp.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The data access of SMPDatabase: the push cards kept for the plug-ins, one row per target plug-in.
 */
@SuppressWarnings("unchecked")
public final class CommonTask {
  /**
   * Every statement here is compiled against this database, and every transaction is opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once; it binds the ten columns of an SMPData in the order of its INSERT.
   */
  private final EntityInsertionAdapter<SMPData> __insertionAdapterOfSMPData;

  /**
   * One compiled DELETE shared across calls. acquire hands it out, and each use must release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCanShowData;

  public CommonTask(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSMPData = new EntityInsertionAdapter<SMPData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A card for a plug-in that already has one replaces it.
        return "INSERT OR REPLACE INTO `SMPData` (`targetPluginName`,`notifyType`,`minPhoneOs`,`targetPluginVersion`,`titleFullString`,`contentFullString`,`stringFormatProperties`,`buttonData`,`cardType`,`canShow`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final SMPData value) {
        // Each text value goes to bindString, which does not accept null, so every text field of
        // the card must be non-null for the insert to succeed.
        stmt.bindString(1, value.getTargetPluginName());
        stmt.bindString(2, value.getNotifyType());
        stmt.bindString(3, value.getMinPhoneOs());
        stmt.bindString(4, value.getTargetPluginVersion());
        stmt.bindString(5, value.getTitleFullString());
        stmt.bindString(6, value.getContentFullString());
        stmt.bindString(7, value.getStringFormatProperties());
        stmt.bindString(8, value.getButtonData());
        stmt.bindString(9, value.getCardType());
        // canShow is stored as an integer, true as 1 and false as 0. deleteCanShowData and the
        // read in query rely on this.
        stmt.bindLong(10, value.getCanShow() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteCanShowData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single ? is bound in deleteCanShowData, as 1 or 0.
        final String _query = "DELETE FROM SMPData WHERE canShow = ?";
        return _query;
      }
    };
  }

  public void insertPushData(final SMPData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With INSERT OR REPLACE, a row that conflicts with an existing one overwrites it instead of
      // failing.
      __insertionAdapterOfSMPData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful rolls back, so an exception from insert leaves the
      // table unchanged.
      __db.endTransaction();
    }
  }

  /** Deletes the cards whose canShow is the given value. */
  public void deleteCanShowData(final Boolean canShow) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCanShowData.acquire();
    // A null canShow throws here when it is unboxed, before any transaction starts. true binds 1,
    // so deleteCanShowData(true) removes every row stored with canShow true.
    _stmt.bindLong(1, canShow ? 1 : 0);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to the shared holder whether the delete succeeded or threw.
      __preparedStmtOfDeleteCanShowData.release(_stmt);
    }
  }

  public List<SMPData> getAllPushData() {
    final String _sql = "SELECT * FROM SMPData";
    // The query takes no arguments, so it is acquired with 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement);
  }

  /** The card for the plug-in, or null when it has none. */
  public SMPData getTargetPluginPushData(final String targetPluginName) {
    final String _sql = "SELECT * FROM SMPData WHERE targetPluginName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name binds NULL. An = comparison never matches NULL, so the result is empty and the
    // method returns null.
    if (targetPluginName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, targetPluginName);
    }
    final List<SMPData> _result = query(_statement);
    // When several rows match, only the first one is returned.
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<SMPData> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null means no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws rather
      // than reading the wrong one.
      final int _cursorIndexOfTargetPluginName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPluginName");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyType");
      final int _cursorIndexOfMinPhoneOs = CursorUtil.getColumnIndexOrThrow(_cursor, "minPhoneOs");
      final int _cursorIndexOfTargetPluginVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPluginVersion");
      final int _cursorIndexOfTitleFullString = CursorUtil.getColumnIndexOrThrow(_cursor, "titleFullString");
      final int _cursorIndexOfContentFullString = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFullString");
      final int _cursorIndexOfStringFormatProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "stringFormatProperties");
      final int _cursorIndexOfButtonData = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonData");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCanShow = CursorUtil.getColumnIndexOrThrow(_cursor, "canShow");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<SMPData> _result = new ArrayList<SMPData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SMPData(
            _cursor.getString(_cursorIndexOfTargetPluginName),
            _cursor.getString(_cursorIndexOfNotifyType),
            _cursor.getString(_cursorIndexOfMinPhoneOs),
            _cursor.getString(_cursorIndexOfTargetPluginVersion),
            _cursor.getString(_cursorIndexOfTitleFullString),
            _cursor.getString(_cursorIndexOfContentFullString),
            _cursor.getString(_cursorIndexOfStringFormatProperties),
            _cursor.getString(_cursorIndexOfButtonData),
            _cursor.getString(_cursorIndexOfCardType),
            _cursor.getInt(_cursorIndexOfCanShow) != 0));
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
