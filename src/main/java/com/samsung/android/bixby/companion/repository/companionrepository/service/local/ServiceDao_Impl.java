/*
 * Room implementation of ServiceDao over the StaffPick table. The constructor prepares an INSERT
 * OR REPLACE adapter and two shared delete statements, and each write method runs in its own
 * transaction. updateWithNewStaffPickList wraps the base class's delete-then-insert in an outer
 * transaction. The capsuleSimpleList field is stored as a single string column produced by
 * StringTypeConverter.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.service.local;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.StaffPick;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao_Impl extends ServiceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StaffPick> __insertionAdapterOfStaffPick;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStaffPicksInLocale;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStaffPickAll;

  public ServiceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStaffPick = new EntityInsertionAdapter<StaffPick>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Five placeholders are bound in column order. OR REPLACE overwrites a stored row that
        // clashes on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `StaffPick` (`groupId`,`id`,`title`,`capsuleSimpleList`,`bixbyLocale`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final StaffPick value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        // The nested list is serialized with StringTypeConverter, and a null result is stored as
        // NULL.
        _tmp = StringTypeConverter.capsuleSimpleListToStringCompanion(value.getCapsuleSimpleList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getBixbyLocale() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBixbyLocale());
        }
      }
    };
    this.__preparedStmtOfDeleteStaffPicksInLocale = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM StaffPick WHERE bixbyLocale = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStaffPickAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM StaffPick";
        return _query;
      }
    };
  }

  @Override
  public void insertStaffPicks(final List<StaffPick> staffPicks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All picks are written in one transaction, so an exception part way through skips
      // setTransactionSuccessful and none of this call's rows are committed.
      __insertionAdapterOfStaffPick.insert(staffPicks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStaffPicksInLocale(final String bixbyLocale) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, so it returns for reuse even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaffPicksInLocale.acquire();
    // A null locale binds NULL, and bixbyLocale = NULL matches no row, so nothing is deleted.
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
      __preparedStmtOfDeleteStaffPicksInLocale.release(_stmt);
    }
  }

  @Override
  public void deleteStaffPickAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern as the per-locale delete, with nothing to bind
    // because the statement has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaffPickAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStaffPickAll.release(_stmt);
    }
  }

  @Override
  public void updateWithNewStaffPickList(final List<StaffPick> staffPickList,
      final String bixbyLocale) {
    // Outer transaction so the base method's delete and insert commit together. endTransaction in
    // finally closes it even when the base method throws, and the work is committed only after
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      super.updateWithNewStaffPickList(staffPickList, bixbyLocale);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
