/*
 * Implements PreferenceDao on a RoomDatabase, running each write in its own transaction. Writes
 * either go through entity adapters, which bind Preference fields into INSERT OR REPLACE or DELETE
 * statements, or through shared prepared statements that are acquired, bound, executed and
 * released on every call. Reads turn each cursor row into a Preference column by column,
 * rebuilding the actionList text through StringTypeConverter. The Observable reads re-run their
 * query whenever the Preference table changes, and the Sync reads run once on the caller's thread.
 * updateWithNewPreferenceList wraps the abstract class's logic in one outer transaction, so its
 * load, delete and insert commit or roll back together.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.Preference;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferenceDao_Impl extends PreferenceDao {
  // The database that every statement, transaction and observable query here runs against;
  // getDatabase also hands it out.
  private final RoomDatabase __db;

  // A single adapter shared by both insert methods; it binds one Preference per row into the
  // INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<Preference> __insertionAdapterOfPreference;

  // Deletes Preference rows keyed on id; deletePreferences uses it for each entity in the list.
  private final EntityDeletionOrUpdateAdapter<Preference> __deletionAdapterOfPreference;

  // Deletes rows of the ProposalPreference table keyed on id; deletePreference uses it.
  private final EntityDeletionOrUpdateAdapter<ProposalPreference> __deletionAdapterOfProposalPreference;

  // Each shared statement is compiled once and reused: a method acquires it, binds it, executes it
  // and releases it, and the release must happen before another call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreference;

  private final SharedSQLiteStatement __preparedStmtOfDeletePreferenceAll;

  private final SharedSQLiteStatement __preparedStmtOfDeletePreferenceById;

  public PreferenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreference = new EntityInsertionAdapter<Preference>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind positions below: 1 id, 2 group, 3 value, 4 state, 5
        // timeStamp, 6 actionList, 7 capsuleId. Every name is backquoted, which lets group, an SQL
        // keyword, work as a column name.
        return "INSERT OR REPLACE INTO `Preference` (`id`,`group`,`value`,`state`,`timeStamp`,`actionList`,`capsuleId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Preference value) {
        // Each nullable String field binds SQL NULL when it is null, because bindString does not
        // accept a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroup());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        // timeStamp is a primitive long, so it needs no null branch.
        stmt.bindLong(5, value.getTimeStamp());
        // actionList is stored as text: StringTypeConverter turns the list of maps into one
        // string, and a null result is bound as NULL.
        final String _tmp = StringTypeConverter.listedMapToString(value.getActionList());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getCapsuleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCapsuleId());
        }
      }
    };
    this.__deletionAdapterOfPreference = new EntityDeletionOrUpdateAdapter<Preference>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed object have no effect on which
        // row is removed.
        return "DELETE FROM `Preference` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final Preference value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfProposalPreference = new EntityDeletionOrUpdateAdapter<ProposalPreference>(__db) {
      @Override
      public String createQuery() {
        // Keyed on the ProposalPreference's id alone, just like the Preference delete above.
        return "DELETE FROM `ProposalPreference` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final ProposalPreference value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdatePreference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // state is placeholder 1 and id is placeholder 2, which is the reverse of the
        // updatePreference parameter order.
        final String _query = "UPDATE Preference SET state = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePreferenceAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Preference";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePreferenceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Preference WHERE id = ?";
        return _query;
      }
    };
  }

  // Static accessor for the database this instance was built with.
  public static RoomDatabase getDatabase(PreferenceDao_Impl obj) {
    return obj.__db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertPreferences(final List<Preference> preferenceList) {
    // The check ensures the caller is not inside a suspending transaction on this thread. The
    // explicit begin and end then make the whole list atomic: if one row's insert throws,
    // endTransaction runs without the success mark and every row of the call is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreference.insert(preferenceList);
      // This is reached only after every insert has returned; without it, endTransaction rolls the
      // work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPreference(final Preference preference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-row insert, wrapped in a transaction the same way as the list version.
      __insertionAdapterOfPreference.insert(preference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePreferences(final List<Preference> preferenceList) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows each DELETE affected. For example, three entities of which
      // two ids are stored give 2, and an empty list gives 0.
      _result = __deletionAdapterOfPreference.handleMultiple(preferenceList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void deletePreference(final ProposalPreference proposalPreference) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE against ProposalPreference, keyed on this object's id.
      __deletionAdapterOfProposalPreference.handle(proposalPreference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePreference(final String id, final String state) {
    __db.assertNotSuspendingTransaction();
    // The outer finally releases the shared statement even when execution throws, so a failed
    // update does not keep it held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreference.acquire();
    int _argIndex = 1;
    // Bind positions follow the SQL text, with state first and id second.
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // With a null id, the WHERE clause id = NULL is never true in SQL, so nothing is updated.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePreference.release(_stmt);
    }
  }

  @Override
  public void deletePreferenceAll() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind; one statement removes every row, inside a transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePreferenceAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePreferenceAll.release(_stmt);
    }
  }

  @Override
  public void deletePreferenceById(final String id) {
    __db.assertNotSuspendingTransaction();
    // A null id binds NULL, which matches no row, so the call then deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePreferenceById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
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
      __preparedStmtOfDeletePreferenceById.release(_stmt);
    }
  }

  @Override
  public Observable<List<Preference>> loadPreferencesAll() {
    final String _sql = "SELECT * FROM Preference";
    // A pooled query with zero arguments. It stays held for the life of the Observable and is
    // released only in finalize, because every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs the callable whenever the Preference table is invalidated, so subscribers get
    // a fresh full list after each write. The false argument means the read does not run inside a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"Preference"}, new Callable<List<Preference>>() {
      @Override
      public List<Preference> call() throws Exception {
        // The cursor is closed in finally on every run, but the statement is not, because later
        // runs need it again.
        final Cursor _cursor = DBUtil.query(PreferenceDao_Impl.this.__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run, before the loop; a missing column throws
          // instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "actionList");
          final int _cursorIndexOfCapsuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "capsuleId");
          // The list is pre-sized from the row count; an empty table yields an empty list rather
          // than null.
          final List<Preference> _result = new ArrayList<Preference>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Preference _item;
            _item = new Preference();
            final String _tmpId;
            // Each text column is checked with isNull first, so SQL NULL becomes a null field.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            _item.setGroup(_tmpGroup);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final long _tmpTimeStamp;
            // Read without a null check because the field is a primitive long.
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.setTimeStamp(_tmpTimeStamp);
            final List<Map<String, String>> _tmpActionList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfActionList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfActionList);
            }
            // The raw text, possibly null, goes to the converter, which rebuilds the list of maps;
            // how a null string is handled is up to the converter.
            _tmpActionList = StringTypeConverter.stringToListedMap(_tmp);
            _item.setActionList(_tmpActionList);
            final String _tmpCapsuleId;
            if (_cursor.isNull(_cursorIndexOfCapsuleId)) {
              _tmpCapsuleId = null;
            } else {
              _tmpCapsuleId = _cursor.getString(_cursorIndexOfCapsuleId);
            }
            _item.setCapsuleId(_tmpCapsuleId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Preference> loadPreferencesAllSync() {
    final String _sql = "SELECT * FROM Preference";
    // Acquired per call and released in finally after the cursor closes, unlike the Observable
    // variant, which holds its statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A single blocking read on the calling thread; there is no change tracking, so later writes
    // are not reflected in the returned list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "actionList");
      final int _cursorIndexOfCapsuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "capsuleId");
      final List<Preference> _result = new ArrayList<Preference>(_cursor.getCount());
      // Rows are copied into new Preference objects, so the result stays valid after the cursor is
      // closed.
      while(_cursor.moveToNext()) {
        final Preference _item;
        _item = new Preference();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        _item.setGroup(_tmpGroup);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final List<Map<String, String>> _tmpActionList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfActionList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfActionList);
        }
        _tmpActionList = StringTypeConverter.stringToListedMap(_tmp);
        _item.setActionList(_tmpActionList);
        final String _tmpCapsuleId;
        if (_cursor.isNull(_cursorIndexOfCapsuleId)) {
          _tmpCapsuleId = null;
        } else {
          _tmpCapsuleId = _cursor.getString(_cursorIndexOfCapsuleId);
        }
        _item.setCapsuleId(_tmpCapsuleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<Preference> getPreferenceByPrefId(final String id) {
    final String _sql = "SELECT * FROM Preference WHERE id = ?";
    // One argument; a null id binds NULL, which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createObservable(__db, false, new String[]{"Preference"}, new Callable<Preference>() {
      @Override
      public Preference call() throws Exception {
        final Cursor _cursor = DBUtil.query(PreferenceDao_Impl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "actionList");
          final int _cursorIndexOfCapsuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "capsuleId");
          final Preference _result;
          // Only the first row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Preference();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            _result.setGroup(_tmpGroup);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _result.setValue(_tmpValue);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(_tmpState);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _result.setTimeStamp(_tmpTimeStamp);
            final List<Map<String, String>> _tmpActionList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfActionList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfActionList);
            }
            _tmpActionList = StringTypeConverter.stringToListedMap(_tmp);
            _result.setActionList(_tmpActionList);
            final String _tmpCapsuleId;
            if (_cursor.isNull(_cursorIndexOfCapsuleId)) {
              _tmpCapsuleId = null;
            } else {
              _tmpCapsuleId = _cursor.getString(_cursorIndexOfCapsuleId);
            }
            _result.setCapsuleId(_tmpCapsuleId);
          } else {
            // No matching row gives null instead of a Preference.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<Preference>> getPreferenceByCapsuleId(final String capsuleId) {
    final String _sql = "SELECT * FROM Preference WHERE capsuleId = ?";
    // A capsuleId of null binds NULL, and since = never matches NULL, the list is then empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (capsuleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, capsuleId);
    }
    // Re-queried on every Preference invalidation, even when the changed rows belong to another
    // capsuleId.
    return RxRoom.createObservable(__db, false, new String[]{"Preference"}, new Callable<List<Preference>>() {
      @Override
      public List<Preference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(PreferenceDao_Impl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "actionList");
          final int _cursorIndexOfCapsuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "capsuleId");
          final List<Preference> _result = new ArrayList<Preference>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Preference _item;
            _item = new Preference();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            _item.setGroup(_tmpGroup);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            _item.setTimeStamp(_tmpTimeStamp);
            final List<Map<String, String>> _tmpActionList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfActionList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfActionList);
            }
            _tmpActionList = StringTypeConverter.stringToListedMap(_tmp);
            _item.setActionList(_tmpActionList);
            final String _tmpCapsuleId;
            if (_cursor.isNull(_cursorIndexOfCapsuleId)) {
              _tmpCapsuleId = null;
            } else {
              _tmpCapsuleId = _cursor.getString(_cursorIndexOfCapsuleId);
            }
            _item.setCapsuleId(_tmpCapsuleId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Preference> getPreferenceByCapsuleIdSync(final String capsuleId) {
    final String _sql = "SELECT * FROM Preference WHERE capsuleId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (capsuleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, capsuleId);
    }
    // The argument is bound before this check; the statement is still released in finally if the
    // query throws.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "actionList");
      final int _cursorIndexOfCapsuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "capsuleId");
      // One Preference per matching row, in the order the cursor returns them.
      final List<Preference> _result = new ArrayList<Preference>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Preference _item;
        _item = new Preference();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        _item.setGroup(_tmpGroup);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        final List<Map<String, String>> _tmpActionList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfActionList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfActionList);
        }
        _tmpActionList = StringTypeConverter.stringToListedMap(_tmp);
        _item.setActionList(_tmpActionList);
        final String _tmpCapsuleId;
        if (_cursor.isNull(_cursorIndexOfCapsuleId)) {
          _tmpCapsuleId = null;
        } else {
          _tmpCapsuleId = _cursor.getString(_cursorIndexOfCapsuleId);
        }
        _item.setCapsuleId(_tmpCapsuleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateWithNewPreferenceList(final List<Preference> newPrefList) {
    // An outer transaction around the abstract class's logic. The begin and end calls inside
    // deletePreferences and insertPreferences nest within it. If anything throws, including the
    // rethrown SQLiteFullException, the success mark is never set and the delete and insert roll
    // back together.
    __db.beginTransaction();
    try {
      super.updateWithNewPreferenceList(newPrefList);
      // Marked successful only after the load, delete and insert have all returned.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
