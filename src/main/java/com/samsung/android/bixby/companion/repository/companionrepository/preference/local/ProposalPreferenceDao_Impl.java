/*
 * Reads and writes ProposalPreference rows through Room on the RoomDatabase given to the
 * constructor. Inserts go through an insertion adapter that binds each entity's fields to a
 * nine-column INSERT OR REPLACE. The update and the two deletes use shared statements that are
 * acquired, bound, run inside a transaction and then released. Reads build a RoomSQLiteQuery and
 * pass it to createListObservable, which reruns it on every table change and maps each row back
 * with __entityCursorConverter_ProposalPreference. The actionList field is stored as a string,
 * converted by StringTypeConverter on the way in and on the way out.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.preference.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.ProposalPreference;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the ProposalPreference table. Every write runs in its own
 * transaction, which joins an outer one when nested.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProposalPreferenceDao_Impl extends ProposalPreferenceDao {
  // Every statement, transaction and query here runs against this database, and the read
  // observables listen to it for table changes.
  private final RoomDatabase __db;

  // Binds one ProposalPreference per row. Because of OR REPLACE, a row that clashes on a primary
  // or unique key is deleted and the new one inserted, so inserting the same key twice leaves one
  // row.
  private final EntityInsertionAdapter<ProposalPreference> __insertionAdapterOfProposalPreference;

  // The shared statements are compiled once and reused: acquire hands one out and release returns
  // it, which is why every caller releases in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProposalPreference;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProposalsByCapsuleId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProposalAll;

  // Creates the adapter and the three shared statements once per DAO, so all calls on this
  // instance reuse them.
  public ProposalPreferenceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProposalPreference = new EntityInsertionAdapter<ProposalPreference>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 9 in bind().
        return "INSERT OR REPLACE INTO `ProposalPreference` (`id`,`group`,`value`,`timeStamp`,`state`,`actionList`,`capsuleId`,`iconUrl`,`capsuleName`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final ProposalPreference value) {
        // Each String field binds SQL NULL when it is absent. Indexes 1 to 9 must stay in step
        // with the column list in createQuery.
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
        // timeStamp is bound with bindLong and has no null branch.
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        // actionList has no SQL type of its own, so it is stored as the string StringTypeConverter
        // produces. A null result binds NULL.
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
        if (value.getIconUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIconUrl());
        }
        if (value.getCapsuleName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCapsuleName());
        }
      }
    };
    this.__preparedStmtOfUpdateProposalPreference = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // state is parameter 1 and id is parameter 2, and updateProposalPreference binds them in
        // that order.
        final String _query = "UPDATE ProposalPreference SET state = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProposalsByCapsuleId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProposalPreference WHERE capsuleId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProposalAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM ProposalPreference";
        return _query;
      }
    };
  }

  // Room's list of type converters that must be supplied at runtime. It is empty because
  // StringTypeConverter is called statically.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertProposals(final List<ProposalPreference> proposalList) {
    // Room's guard that throws if this is called from inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, endTransaction runs without
    // setTransactionSuccessful and rolls back every row. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProposalPreference.insert(proposalList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProposalPreference(final String id, final String state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProposalPreference.acquire();
    int _argIndex = 1;
    // A null state or id binds SQL NULL. Since id = NULL is never true in SQL, a null id updates
    // no row.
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
      // Binding happens before the transaction starts. The inner finally ends the transaction, and
      // the outer finally returns the statement even if execution throws.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateProposalPreference.release(_stmt);
    }
  }

  @Override
  public void deleteProposalsByCapsuleId(final String capsuleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProposalsByCapsuleId.acquire();
    int _argIndex = 1;
    // A null capsuleId binds NULL, and capsuleId = NULL matches no row. Rows with a null capsuleId
    // therefore stay, and only deleteProposalAll removes them.
    if (capsuleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, capsuleId);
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
      __preparedStmtOfDeleteProposalsByCapsuleId.release(_stmt);
    }
  }

  @Override
  public void deleteProposalAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProposalAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is not used; on an empty table this simply deletes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProposalAll.release(_stmt);
    }
  }

  @Override
  public void updateWithNewProposalPreferenceList(final List<ProposalPreference> newList,
      final String capsuleId) {
    // This method runs no SQL of its own. The inherited body runs inside this transaction, and
    // because Room transactions nest, any writes it makes through this DAO's methods join it. They
    // either all commit or all roll back if it throws.
    __db.beginTransaction();
    try {
      super.updateWithNewProposalPreferenceList(newList, capsuleId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<ProposalPreference>> loadProposalsAll() {
    final String _sql = "SELECT * FROM ProposalPreference";
    // A pooled query with zero bind arguments. It is not released here: the observable reruns it,
    // so it is released in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return createListObservable(_statement);
  }

  @Override
  public Observable<List<ProposalPreference>> getProposalByCapsuleId(final String capsuleId) {
    final String _sql = "SELECT * FROM ProposalPreference WHERE capsuleId = ?";
    // One bind argument. With a null capsuleId the observable emits only empty lists, because
    // capsuleId = NULL never matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (capsuleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, capsuleId);
    }
    return createListObservable(_statement);
  }

  // Re-runs the query whenever the ProposalPreference table is invalidated and emits a fresh list.
  private Observable<List<ProposalPreference>> createListObservable(final RoomSQLiteQuery _statement) {
    // false means the query runs outside a transaction. Room watches only the listed table names,
    // so only changes to ProposalPreference trigger a rerun.
    return RxRoom.createObservable(__db, false, new String[]{"ProposalPreference"}, new Callable<List<ProposalPreference>>() {
      @Override
      public List<ProposalPreference> call() throws Exception {
        final Cursor _cursor = DBUtil.query(ProposalPreferenceDao_Impl.this.__db, _statement, false, null);
        try {
          // Presized to the row count. An empty result gives an empty list, never null.
          final List<ProposalPreference> _result = new ArrayList<ProposalPreference>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ProposalPreference(_cursor));
          }
          return _result;
        } finally {
          // Closed on every path, including a throw from the row converter.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Every rerun shares the same query object, so it goes back to Room's pool only when the
        // callable itself is garbage-collected.
        _statement.release();
      }
    });
  }

  // Called once per row. Columns are looked up by name, so the column order of SELECT * does not
  // matter, and a missing column throws rather than reading the wrong one.
  private ProposalPreference __entityCursorConverter_ProposalPreference(@NonNull Cursor _cursor) {
    final ProposalPreference _entity = new ProposalPreference();
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfActionList = CursorUtil.getColumnIndexOrThrow(_cursor, "actionList");
    final int _cursorIndexOfCapsuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "capsuleId");
    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
    final int _cursorIndexOfCapsuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "capsuleName");
    // Each String column is checked with isNull first, so SQL NULL becomes Java null rather than a
    // string.
    _entity.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
    _entity.setGroup(_cursor.isNull(_cursorIndexOfGroup) ? null : _cursor.getString(_cursorIndexOfGroup));
    _entity.setValue(_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
    // timeStamp is read with getLong and no null check.
    _entity.setTimeStamp(_cursor.getLong(_cursorIndexOfTimeStamp));
    _entity.setState(_cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState));
    // The stored actionList string, or null, goes back through StringTypeConverter to rebuild the
    // entity's list.
    final String _tmp = _cursor.isNull(_cursorIndexOfActionList) ? null : _cursor.getString(_cursorIndexOfActionList);
    _entity.setActionList(StringTypeConverter.stringToListedMap(_tmp));
    _entity.setCapsuleId(_cursor.isNull(_cursorIndexOfCapsuleId) ? null : _cursor.getString(_cursorIndexOfCapsuleId));
    _entity.setIconUrl(_cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl));
    _entity.setCapsuleName(_cursor.isNull(_cursorIndexOfCapsuleName) ? null : _cursor.getString(_cursorIndexOfCapsuleName));
    return _entity;
  }
}
