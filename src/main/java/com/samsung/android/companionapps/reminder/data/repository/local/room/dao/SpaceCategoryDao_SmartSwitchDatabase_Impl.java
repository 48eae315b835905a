/*
 * Reads and writes rows of the space_category table as SpaceCategory objects, in the form of a
 * Room DAO implementation. The public overrides pass a callback object to DBUtil.performBlocking,
 * which runs the work on a database connection. The private static helpers each prepare one SQL
 * statement on the connection they receive, bind their argument, map every result row into a new
 * SpaceCategory and close the statement in a finally block. Writes go through a single insert
 * adapter built in the constructor that upserts each entity. The insert adapter's bind order and
 * the three row readers all depend on the same 22-column layout, so a schema change has to be
 * applied to each of them.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.musicsettings.db.DaoCallDispatcher;
import com.samsung.android.companionapps.musictransfer.ui.list.CapturedResultDispatcher;
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete SpaceCategoryDao bound to one RoomDatabase; its queries run either through
 * performBlocking or, through the static helpers, on a connection the caller supplies.
 */
public final class SpaceCategoryDao_SmartSwitchDatabase_Impl extends SpaceCategoryDao {
  /**
   * Database passed to every performBlocking call; it is fixed at construction and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter built once in the constructor and reused for every batch insert, so its SQL
   * text and bind logic live in one place.
   */
  private final EntityInsertAdapter<SpaceCategory> __insertAdapterOfSpaceCategory;

  /**
   * Creates the insert adapter right away, so the instance is ready to write as soon as
   * construction finishes.
   */
  public SpaceCategoryDao_SmartSwitchDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery text and bind positions must agree: placeholder n in the
    // VALUES list is filled by bind position n.
    this.__insertAdapterOfSpaceCategory = new EntityInsertAdapter<SpaceCategory>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final SpaceCategory entity) {
        // Position 1 feeds nullif(?, 0) in the SQL, so an id of 0 is stored as NULL rather than as
        // key 0, while any nonzero id is written as given.
        statement.bindLong(1, entity.getId());
        // Nullable text columns (space_id, group_id, name, extra_info) get an explicit bindNull,
        // because bindText is only called with a non-null String.
        if (entity.getSpaceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSpaceId());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getGroupId());
        }
        // Numeric fields are bound with bindLong whether the getter returns int or long; ints
        // widen without loss.
        statement.bindLong(4, entity.getType());
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        // Positions 6 to 18 follow the column list in createQuery exactly, so inserting or
        // reordering a column means renumbering every later position.
        statement.bindLong(6, entity.getColor());
        // visible is stored as the raw integer from the entity, with no mapping to a boolean.
        statement.bindLong(7, entity.getVisible());
        statement.bindLong(8, entity.getContentsUpdateTime());
        // is_owned_by_me is bound from isOwnedByMe() as a plain integer, unlike pin, which is a
        // boolean turned into 0/1 further down.
        statement.bindLong(9, entity.isOwnedByMe());
        statement.bindLong(10, entity.getMembersCount());
        statement.bindLong(11, entity.getStatus());
        if (entity.getExtraInfo() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExtraInfo());
        }
        // mod_timestamp and updatedTime are separate columns; the change queries below filter only
        // on updatedTime.
        statement.bindLong(13, entity.getModifiedTime());
        statement.bindLong(14, entity.getIndex());
        statement.bindLong(15, entity.getCategoryColor());
        statement.bindLong(16, entity.isDeleted());
        statement.bindLong(17, entity.getUpdatedTime());
        statement.bindLong(18, entity.getIconIndex());
        // pin is the only boolean field, so it is turned into 1 or 0 here; the readers turn it
        // back with a nonzero test.
        final int _tmp = entity.getPin() ? 1 : 0;
        statement.bindLong(19, _tmp);
        // The three cloud flags at positions 20 to 22 are bound as integers straight from the
        // entity.
        statement.bindLong(20, entity.isDeletedForCloud());
        statement.bindLong(21, entity.isCloudSynced());
        statement.bindLong(22, entity.isDirtyForCloud());
      }

      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key or other unique value matches an existing row
        // take that row's place instead of failing. For example, inserting an entity with id 5
        // when row 5 exists replaces the whole row, including any column the entity leaves at its
        // default.
        return "INSERT OR REPLACE INTO `space_category` (`_id`,`space_id`,`group_id`,`type`,`name`,`color`,`visible`,`contents_update_time`,`is_owned_by_me`,`membersCount`,`status`,`extra_info`,`mod_timestamp`,`order_index`,`category_color`,`is_deleted`,`updatedTime`,`icon_index`,`pin`,`is_deleted_for_cloud`,`is_cloud_synced`,`is_dirty_for_cloud`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  // Entry points used by the dispatcher classes that run the queries below.
  public static List callReadSpaceCategorySince(long lastSyncedTime, SQLiteConnection _connection) {
    // Passes straight through to the private reader that returns rows with updatedTime strictly
    // greater than lastSyncedTime.
    return readSpaceCategorySince(lastSyncedTime, _connection);
  }

  /**
   * Boxes the count as Long so it can be returned from a generic block; the unboxing happens in
   * getChangedItemCount.
   */
  public static Long callCountChangedItems(long syncTime, SQLiteConnection _connection) {
    return countChangedItems(syncTime, _connection);
  }

  /**
   * Prefix lookup on space_id; a null nodeId matches no rows.
   */
  public static List callReadSpaceCategoryByNodeId(String nodeId, SQLiteConnection _connection) {
    return readSpaceCategoryByNodeId(nodeId, _connection);
  }

  /**
   * Takes the DAO instance explicitly because the insert helper uses the instance's adapter, while
   * the other helpers are static.
   */
  public static Object callInsertSpaceCategoryInTransaction(SpaceCategoryDao_SmartSwitchDatabase_Impl impl,
      List spaceCategoryList, SQLiteConnection _connection) {
    return impl.insertSpaceCategoryInTransaction(spaceCategoryList, _connection);
  }

  /**
   * Unlike the other readers, this one leaves out rows whose is_deleted is nonzero.
   */
  public static List queryAllSpaceCategory(SQLiteConnection _connection) {
    return readAllSpaceCategory(_connection);
  }

  /**
   * Write path that runs performBlocking with read-only false and in-transaction true, so every
   * entity in the list is written within one transaction.
   */
  @Override
  public void updateSpaceCategory(final List<SpaceCategory> spaceCategoryList) {
    // Dereferences the list, so a null argument throws NullPointerException before any database
    // work starts.
    spaceCategoryList.getClass();
    // The DAO instance and the list are handed to the callback object; performBlocking blocks the
    // calling thread until the block finishes.
    DBUtil.performBlocking(__db, false, true, new CapturedResultDispatcher(SpaceCategoryDao_SmartSwitchDatabase_Impl.this, spaceCategoryList, 20));
  }

  @Override
  public List<SpaceCategory> getAllSpaceCategory() {
    // Read-only, non-transactional query; the raw List cast relies on the block returning the list
    // built by a row reader.
    return (List) DBUtil.performBlocking(__db, true, false, new DaoCallDispatcher(28));
  }

  @Override
  public long getChangedItemCount(final long syncTime) {
    // The cast to Long followed by auto-unboxing to long would throw NullPointerException if the
    // block returned null; countChangedItems itself always returns a non-null value.
    return (Long) DBUtil.performBlocking(__db, true, false, new androidx.room.support.d(15, syncTime));
  }

  @Override
  public List<SpaceCategory> getSpaceCategory(final long lastSyncedTime) {
    // Read-only call that delivers the rows changed after lastSyncedTime, including rows marked
    // deleted, because that query has no is_deleted filter.
    return (List) DBUtil.performBlocking(__db, true, false, new androidx.room.support.d(16, lastSyncedTime));
  }

  @Override
  public List<SpaceCategory> getSpaceCategoryByNodeId(final String nodeId) {
    // Read-only prefix lookup; the nodeId string and an integer are passed to the callback object
    // as given.
    return (List) DBUtil.performBlocking(__db, true, false, new androidx.room.support.f_2(nodeId, 29));
  }

  /**
   * Must run on a connection that can write; the result is always null, since the block's return
   * type is Object and there is nothing to report.
   */
  private Object insertSpaceCategoryInTransaction(final List<SpaceCategory> spaceCategoryList,
      final SQLiteConnection _connection) {
    // The adapter binds and executes its upsert statement once per entity in list order, so a
    // later entry with the same key overwrites an earlier one.
    __insertAdapterOfSpaceCategory.insert(_connection, spaceCategoryList);
    return null;
  }

  /**
   * Returns a new ArrayList, which is empty when no row has is_deleted equal to 0.
   */
  private static List readAllSpaceCategory(final SQLiteConnection _connection) {
    // Only rows with is_deleted exactly 0 are returned; any other value, such as 1 or 2, excludes
    // the row.
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM space_category WHERE is_deleted = 0");
    try {
      // Column positions are looked up by name once, before stepping, and an exception is thrown
      // if a name is missing from the result, which catches schema drift early.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
      final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
      final int _columnIndexOfContentsUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contents_update_time");
      final int _columnIndexOfIsOwnedByMe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_owned_by_me");
      final int _columnIndexOfMembersCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "membersCount");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_info");
      final int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mod_timestamp");
      final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_index");
      final int _columnIndexOfCategoryColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_color");
      final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
      final int _columnIndexOfUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedTime");
      final int _columnIndexOfIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_index");
      final int _columnIndexOfPin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin");
      final int _columnIndexOfIsDeletedForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud");
      final int _columnIndexOfIsCloudSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_synced");
      final int _columnIndexOfIsDirtyForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud");
      // Rows are added in the order step() returns them; the query has no ORDER BY, so the order
      // is whatever SQLite produces.
      final List<SpaceCategory> _result = new ArrayList<SpaceCategory>();
      // step() advances one row per call and returns false after the last one, which ends the
      // loop.
      while (_stmt.step()) {
        final SpaceCategory _item;
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfId);
        final String _tmpSpaceId;
        // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Java null
        // rather than text.
        if (_stmt.isNull(_columnIndexOfSpaceId)) {
          _tmpSpaceId = null;
        } else {
          _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId);
        }
        final String _tmpGroupId;
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
        }
        final int _tmpType;
        // Integer columns are read as long and narrowed with (int); a stored value outside the int
        // range keeps only its low 32 bits.
        _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final int _tmpVisible;
        _tmpVisible = (int) (_stmt.getLong(_columnIndexOfVisible));
        final long _tmpContentsUpdateTime;
        // Time and index columns stay long, so they are read without narrowing.
        _tmpContentsUpdateTime = _stmt.getLong(_columnIndexOfContentsUpdateTime);
        final int _tmpIsOwnedByMe;
        _tmpIsOwnedByMe = (int) (_stmt.getLong(_columnIndexOfIsOwnedByMe));
        final int _tmpMembersCount;
        _tmpMembersCount = (int) (_stmt.getLong(_columnIndexOfMembersCount));
        final int _tmpStatus;
        _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
        final String _tmpExtraInfo;
        if (_stmt.isNull(_columnIndexOfExtraInfo)) {
          _tmpExtraInfo = null;
        } else {
          _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
        }
        final long _tmpModifiedTime;
        _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime);
        final long _tmpIndex;
        _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
        final int _tmpCategoryColor;
        _tmpCategoryColor = (int) (_stmt.getLong(_columnIndexOfCategoryColor));
        final int _tmpIsDeleted;
        _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = _stmt.getLong(_columnIndexOfUpdatedTime);
        final int _tmpIconIndex;
        _tmpIconIndex = (int) (_stmt.getLong(_columnIndexOfIconIndex));
        final boolean _tmpPin;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfPin));
        // Any nonzero stored value counts as pinned, so 1 and 2 both yield true and only 0 yields
        // false.
        _tmpPin = _tmp != 0;
        final int _tmpIsDeletedForCloud;
        _tmpIsDeletedForCloud = (int) (_stmt.getLong(_columnIndexOfIsDeletedForCloud));
        final int _tmpIsCloudSynced;
        _tmpIsCloudSynced = (int) (_stmt.getLong(_columnIndexOfIsCloudSynced));
        final int _tmpIsDirtyForCloud;
        _tmpIsDirtyForCloud = (int) (_stmt.getLong(_columnIndexOfIsDirtyForCloud));
        // Constructor arguments follow the same 22-column order as the insert adapter's bind
        // positions.
        _item = new SpaceCategory(_tmpId,_tmpSpaceId,_tmpGroupId,_tmpType,_tmpName,_tmpColor,_tmpVisible,_tmpContentsUpdateTime,_tmpIsOwnedByMe,_tmpMembersCount,_tmpStatus,_tmpExtraInfo,_tmpModifiedTime,_tmpIndex,_tmpCategoryColor,_tmpIsDeleted,_tmpUpdatedTime,_tmpIconIndex,_tmpPin,_tmpIsDeletedForCloud,_tmpIsCloudSynced,_tmpIsDirtyForCloud);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the statement even when a column lookup or a row read throws.
      _stmt.close();
    }
  }

  /**
   * Counts every row with updatedTime greater than syncTime, deleted rows included, since there is
   * no is_deleted filter.
   */
  private static Long countChangedItems(final long syncTime, final SQLiteConnection _connection) {
    // The comparison is strict. With syncTime 1000, a row with updatedTime 1000 is not counted and
    // a row with 1001 is.
    final String _sql = "SELECT COUNT(1) FROM space_category WHERE updatedTime > ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, syncTime);
      final Long _result;
      // COUNT(1) yields one row even on an empty table, so the count normally comes from column 0
      // and an empty table gives 0.
      if (_stmt.step()) {
        final long _tmp;
        _tmp = _stmt.getLong(0);
        _result = _tmp;
      } else {
        // Falls back to 0 when step() returns no row, so the method never returns null.
        _result = 0L;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Same row mapping as readAllSpaceCategory, but filtered by time rather than by deletion state.
   */
  private static List readSpaceCategorySince(final long lastSyncedTime,
      final SQLiteConnection _connection) {
    // Strictly newer rows only. A caller that passes the largest updatedTime it has already seen
    // will not get that row again.
    final String _sql = "SELECT * FROM space_category WHERE updatedTime > ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The timestamp fills the only placeholder, at index 1, before any row is read.
      _stmt.bindLong(_argIndex, lastSyncedTime);
      // Each column position is resolved by name, so a change to the column order of SELECT * does
      // not affect the mapping.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
      final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
      final int _columnIndexOfContentsUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contents_update_time");
      final int _columnIndexOfIsOwnedByMe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_owned_by_me");
      final int _columnIndexOfMembersCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "membersCount");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_info");
      final int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mod_timestamp");
      final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_index");
      final int _columnIndexOfCategoryColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_color");
      final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
      final int _columnIndexOfUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedTime");
      final int _columnIndexOfIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_index");
      final int _columnIndexOfPin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin");
      final int _columnIndexOfIsDeletedForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud");
      final int _columnIndexOfIsCloudSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_synced");
      final int _columnIndexOfIsDirtyForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud");
      final List<SpaceCategory> _result = new ArrayList<SpaceCategory>();
      // Each step builds one SpaceCategory; an empty result leaves the list empty, never null.
      while (_stmt.step()) {
        final SpaceCategory _item;
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfId);
        final String _tmpSpaceId;
        if (_stmt.isNull(_columnIndexOfSpaceId)) {
          _tmpSpaceId = null;
        } else {
          _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId);
        }
        final String _tmpGroupId;
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
        }
        final int _tmpType;
        _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final int _tmpVisible;
        _tmpVisible = (int) (_stmt.getLong(_columnIndexOfVisible));
        final long _tmpContentsUpdateTime;
        _tmpContentsUpdateTime = _stmt.getLong(_columnIndexOfContentsUpdateTime);
        final int _tmpIsOwnedByMe;
        _tmpIsOwnedByMe = (int) (_stmt.getLong(_columnIndexOfIsOwnedByMe));
        final int _tmpMembersCount;
        _tmpMembersCount = (int) (_stmt.getLong(_columnIndexOfMembersCount));
        final int _tmpStatus;
        _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
        final String _tmpExtraInfo;
        if (_stmt.isNull(_columnIndexOfExtraInfo)) {
          _tmpExtraInfo = null;
        } else {
          _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
        }
        final long _tmpModifiedTime;
        _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime);
        final long _tmpIndex;
        _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
        final int _tmpCategoryColor;
        _tmpCategoryColor = (int) (_stmt.getLong(_columnIndexOfCategoryColor));
        final int _tmpIsDeleted;
        _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = _stmt.getLong(_columnIndexOfUpdatedTime);
        final int _tmpIconIndex;
        _tmpIconIndex = (int) (_stmt.getLong(_columnIndexOfIconIndex));
        final boolean _tmpPin;
        final int _tmp;
        // pin is read as an integer and then tested against zero to recover the boolean.
        _tmp = (int) (_stmt.getLong(_columnIndexOfPin));
        _tmpPin = _tmp != 0;
        final int _tmpIsDeletedForCloud;
        _tmpIsDeletedForCloud = (int) (_stmt.getLong(_columnIndexOfIsDeletedForCloud));
        final int _tmpIsCloudSynced;
        _tmpIsCloudSynced = (int) (_stmt.getLong(_columnIndexOfIsCloudSynced));
        final int _tmpIsDirtyForCloud;
        _tmpIsDirtyForCloud = (int) (_stmt.getLong(_columnIndexOfIsDirtyForCloud));
        // If the table gains a column, it is not read here until both this constructor call and
        // the insert adapter are extended.
        _item = new SpaceCategory(_tmpId,_tmpSpaceId,_tmpGroupId,_tmpType,_tmpName,_tmpColor,_tmpVisible,_tmpContentsUpdateTime,_tmpIsOwnedByMe,_tmpMembersCount,_tmpStatus,_tmpExtraInfo,_tmpModifiedTime,_tmpIndex,_tmpCategoryColor,_tmpIsDeleted,_tmpUpdatedTime,_tmpIconIndex,_tmpPin,_tmpIsDeletedForCloud,_tmpIsCloudSynced,_tmpIsDirtyForCloud);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns rows whose space_id starts with nodeId, including rows marked deleted.
   */
  private static List readSpaceCategoryByNodeId(final String nodeId,
      final SQLiteConnection _connection) {
    // The pattern is nodeId followed by '%'. For example, nodeId "ab" matches space_id "ab" and
    // "abc" but not "xab". Any '%' or '_' inside nodeId also acts as a wildcard, and SQLite's LIKE
    // ignores ASCII case by default.
    final String _sql = "SELECT * FROM space_category WHERE space_id LIKE ? || '%'";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // Binding NULL makes the pattern NULL || '%', which is NULL, so LIKE matches no row and the
      // result is an empty list.
      if (nodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, nodeId);
      }
      // The column positions are resolved after the argument is bound, but before the first step.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
      final int _columnIndexOfSpaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "space_id");
      final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color");
      final int _columnIndexOfVisible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "visible");
      final int _columnIndexOfContentsUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contents_update_time");
      final int _columnIndexOfIsOwnedByMe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_owned_by_me");
      final int _columnIndexOfMembersCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "membersCount");
      final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
      final int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_info");
      final int _columnIndexOfModifiedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mod_timestamp");
      final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order_index");
      final int _columnIndexOfCategoryColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_color");
      final int _columnIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted");
      final int _columnIndexOfUpdatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedTime");
      final int _columnIndexOfIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_index");
      final int _columnIndexOfPin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin");
      final int _columnIndexOfIsDeletedForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud");
      final int _columnIndexOfIsCloudSynced = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_cloud_synced");
      final int _columnIndexOfIsDirtyForCloud = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud");
      final List<SpaceCategory> _result = new ArrayList<SpaceCategory>();
      // Rows whose space_id is NULL never match the LIKE test, so none of them reach this loop.
      while (_stmt.step()) {
        final SpaceCategory _item;
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfId);
        final String _tmpSpaceId;
        if (_stmt.isNull(_columnIndexOfSpaceId)) {
          _tmpSpaceId = null;
        } else {
          _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId);
        }
        final String _tmpGroupId;
        if (_stmt.isNull(_columnIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId);
        }
        final int _tmpType;
        _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final int _tmpColor;
        _tmpColor = (int) (_stmt.getLong(_columnIndexOfColor));
        final int _tmpVisible;
        _tmpVisible = (int) (_stmt.getLong(_columnIndexOfVisible));
        final long _tmpContentsUpdateTime;
        _tmpContentsUpdateTime = _stmt.getLong(_columnIndexOfContentsUpdateTime);
        final int _tmpIsOwnedByMe;
        _tmpIsOwnedByMe = (int) (_stmt.getLong(_columnIndexOfIsOwnedByMe));
        final int _tmpMembersCount;
        _tmpMembersCount = (int) (_stmt.getLong(_columnIndexOfMembersCount));
        final int _tmpStatus;
        _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
        final String _tmpExtraInfo;
        if (_stmt.isNull(_columnIndexOfExtraInfo)) {
          _tmpExtraInfo = null;
        } else {
          _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo);
        }
        final long _tmpModifiedTime;
        _tmpModifiedTime = _stmt.getLong(_columnIndexOfModifiedTime);
        final long _tmpIndex;
        _tmpIndex = _stmt.getLong(_columnIndexOfIndex);
        final int _tmpCategoryColor;
        _tmpCategoryColor = (int) (_stmt.getLong(_columnIndexOfCategoryColor));
        final int _tmpIsDeleted;
        _tmpIsDeleted = (int) (_stmt.getLong(_columnIndexOfIsDeleted));
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = _stmt.getLong(_columnIndexOfUpdatedTime);
        final int _tmpIconIndex;
        _tmpIconIndex = (int) (_stmt.getLong(_columnIndexOfIconIndex));
        final boolean _tmpPin;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfPin));
        _tmpPin = _tmp != 0;
        final int _tmpIsDeletedForCloud;
        _tmpIsDeletedForCloud = (int) (_stmt.getLong(_columnIndexOfIsDeletedForCloud));
        final int _tmpIsCloudSynced;
        _tmpIsCloudSynced = (int) (_stmt.getLong(_columnIndexOfIsCloudSynced));
        final int _tmpIsDirtyForCloud;
        _tmpIsDirtyForCloud = (int) (_stmt.getLong(_columnIndexOfIsDirtyForCloud));
        // Same constructor order as the other readers; a row with a NULL space_id cannot appear
        // here, because NULL fails the LIKE filter.
        _item = new SpaceCategory(_tmpId,_tmpSpaceId,_tmpGroupId,_tmpType,_tmpName,_tmpColor,_tmpVisible,_tmpContentsUpdateTime,_tmpIsOwnedByMe,_tmpMembersCount,_tmpStatus,_tmpExtraInfo,_tmpModifiedTime,_tmpIndex,_tmpCategoryColor,_tmpIsDeleted,_tmpUpdatedTime,_tmpIconIndex,_tmpPin,_tmpIsDeletedForCloud,_tmpIsCloudSynced,_tmpIsDirtyForCloud);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Declares that no type converters are needed: every field is stored as an integer, as text or
   * as a boolean mapped to 0/1.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns the shared immutable empty list, which cannot be modified by the caller.
    return Collections.emptyList();
  }
}
