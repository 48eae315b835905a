/*
 * Room implementation of SectionDao over the Section table. The constructor builds an insert
 * adapter and a shared delete statement once, and the write methods run them inside their own
 * transactions. The two loaders bind locale and type into a pooled query and map each cursor row
 * to a Section. The Observable loader re-runs its query whenever Room reports a change to the
 * Section table, while the Single loader queries once per subscription. updateWithNewSectionList
 * wraps the base class's delete-then-insert in an outer transaction so the two writes commit
 * together.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Section;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionList;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionDao_Impl extends SectionDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert; binds each Section to the eight placeholders of its
  // INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<Section> __insertionAdapterOfSection;

  // Compiled once and shared. Callers must acquire it and release it after use so it can be
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSectionListInLocale;

  public SectionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSection = new EntityInsertionAdapter<Section>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique key replace the stored one instead of
        // failing the insert, which is what OnConflictStrategy.REPLACE asks for.
        return "INSERT OR REPLACE INTO `Section` (`sectionId`,`name`,`iconUrl`,`lightIconUrl`,`darkIconUrl`,`selectedIconUrl`,`bixbyLocale`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Section value) {
        // Placeholder indexes follow the column list above, from 1 to 8. A null string field is
        // bound as SQL NULL because bindString does not accept null.
        if (value.getSectionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSectionId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        if (value.getLightIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLightIconUrl());
        }
        if (value.getDarkIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDarkIconUrl());
        }
        if (value.getSelectedIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSelectedIconUrl());
        }
        if (value.getBixbyLocale() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBixbyLocale());
        }
        // type is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(8, value.getType());
      }
    };
    this.__preparedStmtOfDeleteSectionListInLocale = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Section WHERE bixbyLocale = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSectionList(final List<Section> sectionList) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the statement once per list element inside this
      // transaction. An exception part way through skips setTransactionSuccessful, so the rows
      // written by this call are not committed.
      __insertionAdapterOfSection.insert(sectionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSectionListInLocale(final String bixbyLocale) {
    __db.assertNotSuspendingTransaction();
    // Acquire here and the release in the outer finally bracket every use of the shared statement,
    // so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSectionListInLocale.acquire();
    // A null locale is bound as NULL, and since bixbyLocale = NULL is never true in SQL, nothing
    // is deleted.
    if (bixbyLocale == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, bixbyLocale);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSectionListInLocale.release(_stmt);
    }
  }

  @Override
  public Observable<List<Section>> loadSectionListByType(final String bixbyLocale,
      final int type) {
    // Same SQL and binding as loadSectionListByTypeSingle. With a null locale the comparison
    // matches no row and the list is empty.
    final String _sql = "SELECT * FROM Section WHERE bixbyLocale = ? AND type = ?";
    // Pooled query with room for two bound arguments: locale at index 1 and type at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bixbyLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bixbyLocale);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // Watching the Section table means every write to it, including the delete and insert in
    // updateWithNewSectionList, makes the callable run again and emit a new list. false means the
    // query is not run inside a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"Section"}, new Callable<List<Section>>() {
      @Override
      public List<Section> call() throws Exception {
        // Runs the bound query without a cancellation signal. The cursor is closed in finally
        // whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfLightIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lightIconUrl");
          final int _cursorIndexOfDarkIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "darkIconUrl");
          final int _cursorIndexOfSelectedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedIconUrl");
          final int _cursorIndexOfBixbyLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "bixbyLocale");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Sized to the row count so the list does not grow while it is filled.
          final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Section _item;
            _item = new Section();
            final String _tmpSectionId;
            // Each string column maps NULL to a null field and anything else to its text, so a row
            // reads back the same values bind wrote.
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            _item.setSectionId(_tmpSectionId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _item.setIconUrl(_tmpIconUrl);
            final String _tmpLightIconUrl;
            if (_cursor.isNull(_cursorIndexOfLightIconUrl)) {
              _tmpLightIconUrl = null;
            } else {
              _tmpLightIconUrl = _cursor.getString(_cursorIndexOfLightIconUrl);
            }
            _item.setLightIconUrl(_tmpLightIconUrl);
            final String _tmpDarkIconUrl;
            if (_cursor.isNull(_cursorIndexOfDarkIconUrl)) {
              _tmpDarkIconUrl = null;
            } else {
              _tmpDarkIconUrl = _cursor.getString(_cursorIndexOfDarkIconUrl);
            }
            _item.setDarkIconUrl(_tmpDarkIconUrl);
            final String _tmpSelectedIconUrl;
            if (_cursor.isNull(_cursorIndexOfSelectedIconUrl)) {
              _tmpSelectedIconUrl = null;
            } else {
              _tmpSelectedIconUrl = _cursor.getString(_cursorIndexOfSelectedIconUrl);
            }
            _item.setSelectedIconUrl(_tmpSelectedIconUrl);
            final String _tmpBixbyLocale;
            if (_cursor.isNull(_cursorIndexOfBixbyLocale)) {
              _tmpBixbyLocale = null;
            } else {
              _tmpBixbyLocale = _cursor.getString(_cursorIndexOfBixbyLocale);
            }
            _item.setBixbyLocale(_tmpBixbyLocale);
            final int _tmpType;
            // type is read straight as an int with no null check, matching the primitive it was
            // bound from.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays bound for reuse across re-runs and is returned to the pool only
      // when this callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Section>> loadSectionListByTypeSingle(final String bixbyLocale,
      final int type) {
    final String _sql = "SELECT * FROM Section WHERE bixbyLocale = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bixbyLocale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bixbyLocale);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // createSingle runs the callable once for each subscriber rather than watching the table, so
    // later writes do not reach an existing subscriber.
    return RxRoom.createSingle(new Callable<List<Section>>() {
      @Override
      @Nullable
      public List<Section> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfLightIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lightIconUrl");
          final int _cursorIndexOfDarkIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "darkIconUrl");
          final int _cursorIndexOfSelectedIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedIconUrl");
          final int _cursorIndexOfBixbyLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "bixbyLocale");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // An empty table or no matching row gives an empty list, not null.
          final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Section _item;
            _item = new Section();
            final String _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            _item.setSectionId(_tmpSectionId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _item.setIconUrl(_tmpIconUrl);
            final String _tmpLightIconUrl;
            if (_cursor.isNull(_cursorIndexOfLightIconUrl)) {
              _tmpLightIconUrl = null;
            } else {
              _tmpLightIconUrl = _cursor.getString(_cursorIndexOfLightIconUrl);
            }
            _item.setLightIconUrl(_tmpLightIconUrl);
            final String _tmpDarkIconUrl;
            if (_cursor.isNull(_cursorIndexOfDarkIconUrl)) {
              _tmpDarkIconUrl = null;
            } else {
              _tmpDarkIconUrl = _cursor.getString(_cursorIndexOfDarkIconUrl);
            }
            _item.setDarkIconUrl(_tmpDarkIconUrl);
            final String _tmpSelectedIconUrl;
            if (_cursor.isNull(_cursorIndexOfSelectedIconUrl)) {
              _tmpSelectedIconUrl = null;
            } else {
              _tmpSelectedIconUrl = _cursor.getString(_cursorIndexOfSelectedIconUrl);
            }
            _item.setSelectedIconUrl(_tmpSelectedIconUrl);
            final String _tmpBixbyLocale;
            if (_cursor.isNull(_cursorIndexOfBixbyLocale)) {
              _tmpBixbyLocale = null;
            } else {
              _tmpBixbyLocale = _cursor.getString(_cursorIndexOfBixbyLocale);
            }
            _item.setBixbyLocale(_tmpBixbyLocale);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release as in the Observable loader: the query goes back to the pool when the
      // callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateWithNewSectionList(final GlobalSectionList newSectionList, final String bixbyLocale) {
    // Outer transaction around the base method's delete and insert, which open their own
    // transactions inside it. endTransaction in finally always closes it, and if the base method
    // throws before setTransactionSuccessful, the work is not committed.
    __db.beginTransaction();
    try {
      super.updateWithNewSectionList(newSectionList, bixbyLocale);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every Section column is a string or an int.
    return Collections.emptyList();
  }
}
