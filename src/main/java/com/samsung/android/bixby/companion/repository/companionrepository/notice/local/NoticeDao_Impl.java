/*
 * Implements the notices data access on a Room database by binding SQLite statements and mapping
 * cursor rows to Notice objects. Writes reuse statements held in fields: one insertion adapter and
 * two shared statements, each acquired, bound, run inside a transaction and released. Reads bind a
 * pooled RoomSQLiteQuery. getNoticeList wraps it in an Observable that re-queries on table
 * changes, getNoticeById wraps it in a Single that fails when no row is found, and
 * getSustainedField runs at once. The two composite methods only wrap the inherited logic in a
 * transaction, so a refresh commits or rolls back as a whole.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.notice.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.Notice;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class NoticeDao_Impl extends NoticeDao {
  /**
   * The database every statement runs against; it also supplies the transactions and the
   * table-change tracking that the Observable query relies on.
   */
  private final RoomDatabase __db;

  /**
   * Holds one INSERT OR REPLACE statement for insertNotices and binds each Notice of the list to
   * it in turn.
   */
  private final EntityInsertionAdapter<Notice> __insertionAdapterOfNotice;

  /**
   * A shared compiled statement for updateIsRead: acquire hands it out and release returns it, so
   * every use must end in release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsRead;

  /**
   * Same acquire and release contract as the field above, used by deleteNoticesWithLocale.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNoticesWithLocale;

  public NoticeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotice = new EntityInsertionAdapter<Notice>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind below, from recordId at
        // 1 to bixbyLocale at 19, so adding a column means changing both. OR REPLACE makes SQLite
        // delete any existing row that breaks a uniqueness constraint before inserting the new
        // one.
        return "INSERT OR REPLACE INTO `notices` (`recordId`,`test`,`type`,`startTime`,`endTime`,`priority`,`imageUrl`,`languageCode`,`title`,`description`,`contentUrl`,`noticeText`,`buttonType`,`buttonName`,`actionUri`,`recall`,`isRead`,`syncTime`,`bixbyLocale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Notice value) {
        // Primitive fields bind directly. Object fields are checked for null first so that they
        // bind SQL NULL.
        stmt.bindLong(1, value.getRecordId());
        final Integer _tmp;
        // test is nullable, so it maps three ways: true becomes 1, false becomes 0 and null
        // becomes NULL. A row stored with NULL then never matches the test = ? filter of
        // getNoticeList.
        if (value.getTest() == null) {
          _tmp = null;
        } else {
          _tmp = value.getTest() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
        stmt.bindLong(6, value.getPriority());
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLanguageCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentUrl());
        }
        if (value.getNoticeText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNoticeText());
        }
        stmt.bindLong(13, value.getButtonType());
        if (value.getButtonName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getButtonName());
        }
        if (value.getActionUri() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getActionUri());
        }
        // recall and isRead are written as 1 for true and 0 for false, the same encoding the read
        // queries bind for their filters.
        stmt.bindLong(16, value.isRecall() ? 1 : 0);
        stmt.bindLong(17, value.getIsRead() ? 1 : 0);
        // This is the value fillSustainedFiled set: either the stored sync time or the current
        // time for a new notice.
        stmt.bindLong(18, value.getSyncTime());
        if (value.getBixbyLocale() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBixbyLocale());
        }
      }
    };
    // Compiled once and reused across calls to updateIsRead instead of parsing the SQL each time.
    this.__preparedStmtOfUpdateIsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE notices SET isRead = ? WHERE recordId = ? AND bixbyLocale = ?";
        return _query;
      }
    };
    // Same reuse for the locale delete, which updateWithNewList runs on every refresh.
    this.__preparedStmtOfDeleteNoticesWithLocale = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM notices WHERE bixbyLocale = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertNotices(final List<Notice> noticeList) {
    // A Room check that this blocking write is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Each list goes in within one transaction, so a failure partway leaves none of its rows
    // written. Inside updateWithNewList this transaction nests in the outer one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotice.insert(noticeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIsRead(final int recordId, final boolean isRead, final String bixbyLocale) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the try block, and the outer finally returns it for the next
    // caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsRead.acquire();
    int _argIndex = 1;
    // Indexes follow the placeholder order in the SQL, which puts isRead first although it is the
    // method's second parameter.
    _stmt.bindLong(_argIndex, isRead ? 1 : 0);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, recordId);
    _argIndex = 3;
    // A null locale binds NULL, and since = NULL is never true in SQL, no row is updated then.
    if (bixbyLocale == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bixbyLocale);
    }
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is ignored, so an unknown recordId changes nothing and reports
        // nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released even when the update throws, so the shared statement is never left checked out.
      __preparedStmtOfUpdateIsRead.release(_stmt);
    }
  }

  @Override
  public void deleteNoticesWithLocale(final String bixbyLocale) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoticesWithLocale.acquire();
    int _argIndex = 1;
    // A null locale binds NULL, which the = test never matches, so nothing is deleted.
    if (bixbyLocale == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bixbyLocale);
    }
    try {
      __db.beginTransaction();
      try {
        // This runs in its own transaction, but within updateWithNewList it nests, so the delete
        // commits only together with the following insert.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNoticesWithLocale.release(_stmt);
    }
  }

  @Override
  public List<Notice> fillSustainedFiled(final List<Notice> noticeList,
      final String bixbyLocale) {
    // One transaction spans all the per-notice lookups. When called from updateWithNewList it
    // nests in that method's transaction and commits only with it.
    __db.beginTransaction();
    try {
      // The inherited method fills each notice in place, so _result is the same list object that
      // was passed in.
      List<Notice> _result = super.fillSustainedFiled(noticeList, bixbyLocale);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWithNewList(final List<Notice> noticeList, final String bixbyLocale) {
    // The outer transaction for a refresh. On Android, nested transactions commit only as a whole:
    // if insertNotices throws after the delete ran, ending here without success rolls back both,
    // and the locale's previous rows remain. A null list returns early and commits an empty
    // transaction.
    __db.beginTransaction();
    try {
      super.updateWithNewList(noticeList, bixbyLocale);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<Notice>> getNoticeList(final String bixbyLocale, final long currentTime,
      final boolean test, final boolean recall) {
    final String _sql = "SELECT * FROM notices WHERE bixbyLocale = ? AND startTime <= ? AND endTime >= ? AND test = ? AND recall = ? ORDER BY priority ASC, startTime DESC";
    // A pooled query with five arguments. The Observable keeps it for its whole lifetime, and it
    // is released in finalize below rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (bixbyLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bixbyLocale);
    }
    _argIndex = 2;
    // currentTime fills both the startTime and the endTime placeholder. With currentTime 500,
    // startTime <= 500 and endTime >= 500 must both hold.
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, currentTime);
    _argIndex = 4;
    // Booleans bind as 1 or 0, matching how bind writes test and recall.
    _statement.bindLong(_argIndex, test ? 1 : 0);
    _argIndex = 5;
    _statement.bindLong(_argIndex, recall ? 1 : 0);
    // RxRoom runs call again after each change to the notices table, so any insert, update or
    // delete there sends subscribers a fresh list. The false argument means the query runs without
    // a transaction of its own.
    return RxRoom.createObservable(__db, false, new String[]{"notices"},new Callable<List<Notice>>() {
      @Override
      public List<Notice> call() throws Exception {
        // The same bound statement is rerun on each emission, and each run opens a new cursor,
        // closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, because SELECT * leaves their order to the table
          // schema. A missing column throws before any row is read.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
          final int _cursorIndexOfNoticeText = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeText");
          final int _cursorIndexOfButtonType = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonType");
          final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
          final int _cursorIndexOfActionUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUri");
          final int _cursorIndexOfRecall = CursorUtil.getColumnIndexOrThrow(_cursor, "recall");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfBixbyLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "bixbyLocale");
          // Presized to the row count. An empty result yields an empty list, not null.
          final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notice _item;
            _item = new Notice();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            _item.setRecordId(_tmpRecordId);
            final Boolean _tmpTest;
            final Integer _tmp;
            // test is read back in the same three ways it was written: NULL stays null, 0 is false
            // and any other value is true.
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTest);
            }
            if (_tmp == null) {
              _tmpTest = null;
            } else {
              _tmpTest = _tmp != 0;
            }
            _item.setTest(_tmpTest);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item.setPriority(_tmpPriority);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _item.setLanguageCode(_tmpLanguageCode);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpContentUrl;
            if (_cursor.isNull(_cursorIndexOfContentUrl)) {
              _tmpContentUrl = null;
            } else {
              _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            }
            _item.setContentUrl(_tmpContentUrl);
            final String _tmpNoticeText;
            if (_cursor.isNull(_cursorIndexOfNoticeText)) {
              _tmpNoticeText = null;
            } else {
              _tmpNoticeText = _cursor.getString(_cursorIndexOfNoticeText);
            }
            _item.setNoticeText(_tmpNoticeText);
            final int _tmpButtonType;
            _tmpButtonType = _cursor.getInt(_cursorIndexOfButtonType);
            _item.setButtonType(_tmpButtonType);
            final String _tmpButtonName;
            if (_cursor.isNull(_cursorIndexOfButtonName)) {
              _tmpButtonName = null;
            } else {
              _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName);
            }
            _item.setButtonName(_tmpButtonName);
            final String _tmpActionUri;
            if (_cursor.isNull(_cursorIndexOfActionUri)) {
              _tmpActionUri = null;
            } else {
              _tmpActionUri = _cursor.getString(_cursorIndexOfActionUri);
            }
            _item.setActionUri(_tmpActionUri);
            final boolean _tmpRecall;
            final int _tmp_1;
            // recall and isRead are plain booleans here, so any nonzero stored value reads as
            // true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecall);
            _tmpRecall = _tmp_1 != 0;
            _item.setRecall(_tmpRecall);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_2 != 0;
            _item.setIsRead(_tmpIsRead);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _item.setSyncTime(_tmpSyncTime);
            final String _tmpBixbyLocale;
            if (_cursor.isNull(_cursorIndexOfBixbyLocale)) {
              _tmpBixbyLocale = null;
            } else {
              _tmpBixbyLocale = _cursor.getString(_cursorIndexOfBixbyLocale);
            }
            _item.setBixbyLocale(_tmpBixbyLocale);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is garbage-collected, since the
      // Observable may run it again at any time until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Notice> getNoticeById(final int recordId, final String bixbyLocale) {
    final String _sql = "SELECT * FROM notices WHERE recordId = ? AND bixbyLocale = ?";
    // A pooled query for two arguments. The Single may run call on each subscription, so release
    // waits for finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    _argIndex = 2;
    if (bixbyLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bixbyLocale);
    }
    // createSingle runs call on subscription, and a thrown exception becomes the Single's error.
    return RxRoom.createSingle(new Callable<Notice>() {
      @Override
      @Nullable
      public Notice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentUrl");
          final int _cursorIndexOfNoticeText = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeText");
          final int _cursorIndexOfButtonType = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonType");
          final int _cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonName");
          final int _cursorIndexOfActionUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUri");
          final int _cursorIndexOfRecall = CursorUtil.getColumnIndexOrThrow(_cursor, "recall");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfBixbyLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "bixbyLocale");
          final Notice _result;
          // Only the first row is mapped; any further rows matching the same recordId and locale
          // are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Notice();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            _result.setRecordId(_tmpRecordId);
            final Boolean _tmpTest;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfTest);
            }
            if (_tmp == null) {
              _tmpTest = null;
            } else {
              _tmpTest = _tmp != 0;
            }
            _result.setTest(_tmpTest);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result.setEndTime(_tmpEndTime);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _result.setPriority(_tmpPriority);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _result.setImageUrl(_tmpImageUrl);
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            _result.setLanguageCode(_tmpLanguageCode);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpContentUrl;
            if (_cursor.isNull(_cursorIndexOfContentUrl)) {
              _tmpContentUrl = null;
            } else {
              _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            }
            _result.setContentUrl(_tmpContentUrl);
            final String _tmpNoticeText;
            if (_cursor.isNull(_cursorIndexOfNoticeText)) {
              _tmpNoticeText = null;
            } else {
              _tmpNoticeText = _cursor.getString(_cursorIndexOfNoticeText);
            }
            _result.setNoticeText(_tmpNoticeText);
            final int _tmpButtonType;
            _tmpButtonType = _cursor.getInt(_cursorIndexOfButtonType);
            _result.setButtonType(_tmpButtonType);
            final String _tmpButtonName;
            if (_cursor.isNull(_cursorIndexOfButtonName)) {
              _tmpButtonName = null;
            } else {
              _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName);
            }
            _result.setButtonName(_tmpButtonName);
            final String _tmpActionUri;
            if (_cursor.isNull(_cursorIndexOfActionUri)) {
              _tmpActionUri = null;
            } else {
              _tmpActionUri = _cursor.getString(_cursorIndexOfActionUri);
            }
            _result.setActionUri(_tmpActionUri);
            final boolean _tmpRecall;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRecall);
            _tmpRecall = _tmp_1 != 0;
            _result.setRecall(_tmpRecall);
            final boolean _tmpIsRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_2 != 0;
            _result.setIsRead(_tmpIsRead);
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            _result.setSyncTime(_tmpSyncTime);
            final String _tmpBixbyLocale;
            if (_cursor.isNull(_cursorIndexOfBixbyLocale)) {
              _tmpBixbyLocale = null;
            } else {
              _tmpBixbyLocale = _cursor.getString(_cursorIndexOfBixbyLocale);
            }
            _result.setBixbyLocale(_tmpBixbyLocale);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row reaches subscribers as an
          // EmptyResultSetException error, with the SQL text in its message.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once nothing holds this callable any more.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public SustainedField getSustainedField(final int recordId, final String bixbyLocale) {
    final String _sql = "SELECT notices.isRead as isRead, notices.syncTime as syncTime FROM notices WHERE recordId = ? AND bixbyLocale = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    _argIndex = 2;
    if (bixbyLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bixbyLocale);
    }
    // Unlike the two reactive queries, this runs synchronously on the caller's thread, inside
    // whatever transaction is open, such as the one from fillSustainedFiled.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SustainedField _result;
      // No matching row returns null, which fillSustainedFiled treats as a new notice and stamps
      // with the current time.
      if(_cursor.moveToFirst()) {
        _result = new SustainedField();
        final boolean _tmpIsRead;
        final int _tmp;
        // Columns are read by position: index 0 is isRead and index 1 is syncTime, following the
        // order of the SELECT list. Reordering that list would swap them.
        _tmp = _cursor.getInt(0);
        _tmpIsRead = _tmp != 0;
        _result.isRead = _tmpIsRead;
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(1);
        _result.syncTime = _tmpSyncTime;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once, because the query is used a single time and no callable keeps it.
      _statement.release();
    }
  }

  /**
   * This DAO declares no type converters, so the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
