/*
 * Implements the abstract UserCategory DAO with Room's statement helpers on one shared
 * RoomDatabase. Writes go through an insertion adapter, a deletion adapter or a reusable prepared
 * DELETE, each wrapped in its own transaction. Reads map each cursor row into a new UserCategory,
 * either once or as an RxJava Observable that queries again when the table changes. The two
 * transactional methods open an outer transaction and call the parent's logic, so the writes it
 * makes join that transaction and commit or roll back together.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.user.local;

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

import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.UserCategory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserCategoryDao_Impl extends UserCategoryDao {
  /**
   * All statements, adapters and transactions in this class run against this one database.
   */
  private final RoomDatabase __db;

  /**
   * Binds categoryId to parameter 1 and capsuleId to parameter 2, writing SQL NULL for a null
   * field.
   */
  private final EntityInsertionAdapter<UserCategory> __insertionAdapterOfUserCategory;

  /**
   * Matches rows by categoryId alone, so deleting an entity removes every row with its categoryId
   * whatever its capsuleId.
   */
  private final EntityDeletionOrUpdateAdapter<UserCategory> __deletionAdapterOfUserCategory;

  /**
   * A SharedSQLiteStatement compiles its DELETE once and hands it out through acquire and release,
   * so repeated calls reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserCategoriesByCapsuleId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserCategoriesByCategoryId;

  public UserCategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserCategory = new EntityInsertionAdapter<UserCategory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserCategory` (`categoryId`,`capsuleId`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final UserCategory value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getCapsuleId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCapsuleId());
        }
      }
    };
    this.__deletionAdapterOfUserCategory = new EntityDeletionOrUpdateAdapter<UserCategory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `UserCategory` WHERE `categoryId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final UserCategory value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
      }
    };
    this.__preparedStmtOfDeleteUserCategoriesByCapsuleId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserCategory WHERE capsuleId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserCategoriesByCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserCategory WHERE categoryId = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertUserCategories(final List<UserCategory> userCategories) {
    // Room's check that the call is not made inside a coroutine-suspending transaction, where
    // blocking access is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction, so a failure part way leaves none of the list
      // written.
      __insertionAdapterOfUserCategory.insert(userCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserCategory(final UserCategory userCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserCategory.insert(userCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUserCategoriesByCapsuleId(final String capsuleId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released in the outer finally, so it is returned for reuse even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserCategoriesByCapsuleId.acquire();
    int _argIndex = 1;
    if (capsuleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, capsuleId);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows the DELETE removed; zero when no row has that capsuleId.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserCategoriesByCapsuleId.release(_stmt);
    }
  }

  @Override
  public int deleteUserCategoriesByCategoryId(final String categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserCategoriesByCategoryId.acquire();
    int _argIndex = 1;
    if (categoryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, categoryId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserCategoriesByCategoryId.release(_stmt);
    }
  }

  @Override
  public int deleteUserCategories(final List<UserCategory> userCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the categoryId DELETE once per entity and sums the affected counts; an
      // empty list returns 0.
      final int _total = __deletionAdapterOfUserCategory.handleMultiple(userCategories);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserCategory> loadUserCategoryAllSync() {
    final String _sql = "SELECT * FROM UserCategory";
    // Zero bind arguments, since the query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking up columns by name, and throwing if one is absent, keeps the mapping correct
      // whatever order SELECT * returns the columns in.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCapsuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "capsuleId");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<UserCategory> _result = new ArrayList<UserCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserCategory _item;
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCapsuleId;
        if (_cursor.isNull(_cursorIndexOfCapsuleId)) {
          _tmpCapsuleId = null;
        } else {
          _tmpCapsuleId = _cursor.getString(_cursorIndexOfCapsuleId);
        }
        _item = new UserCategory(_tmpCategoryId,_tmpCapsuleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query on every path keeps cursors and pooled queries
      // from leaking when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Observable<List<UserCategory>> loadUserCategoryAll() {
    final String _sql = "SELECT * FROM UserCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom reruns the callable on subscription and again each time the UserCategory table is
    // marked changed, emitting a fresh list each time.
    return RxRoom.createObservable(__db, false, new String[]{"UserCategory"}, new Callable<List<UserCategory>>() {
      @Override
      public List<UserCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCapsuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "capsuleId");
          final List<UserCategory> _result = new ArrayList<UserCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserCategory _item;
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpCapsuleId;
            if (_cursor.isNull(_cursorIndexOfCapsuleId)) {
              _tmpCapsuleId = null;
            } else {
              _tmpCapsuleId = _cursor.getString(_cursorIndexOfCapsuleId);
            }
            _item = new UserCategory(_tmpCategoryId,_tmpCapsuleId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query stays alive because later emissions use
          // it again.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query is released only when this callable is garbage-collected, since every emission
        // reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void updateUserCategory(final String categoryId, final String capsuleId,
      final boolean isAdd) {
    // The outer transaction joins the inner inserts and deletes into one unit; the swallowed
    // storage-full error in the parent lets this method still mark it successful.
    __db.beginTransaction();
    try {
      super.updateUserCategory(categoryId, capsuleId, isAdd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWithNewUserCategoryList(final List<UserCategory> newUserCategoryList) {
    __db.beginTransaction();
    try {
      // If the parent rethrows, setTransactionSuccessful is skipped and endTransaction rolls back
      // both the delete and the insert.
      super.updateWithNewUserCategoryList(newUserCategoryList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
