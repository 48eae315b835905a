/*
 * Maps SpaceCategory objects to and from rows of the space_category table using Room's SQLite
 * connection API. Each public method passes a lambda to DBUtil.performBlocking along with the
 * shared RoomDatabase. That lambda receives a connection and calls either a static query helper or
 * the insert adapter. Writes go through a single EntityInsertAdapter whose INSERT OR REPLACE binds
 * 22 columns in a fixed order. Each of the three row-reading helpers rebuilds SpaceCategory from
 * those same 22 columns, looked up by name. Reads run read-only outside a transaction, while the
 * list write runs inside one.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.reminder.data.model.SpaceCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract SpaceCategoryDao against one RoomDatabase. An instance holds no row
 * data, only the database handle and a reusable insert adapter, so each call reads or writes the
 * table afresh.
 */
public final class SpaceCategoryDao_ReminderDatabase_Impl extends SpaceCategoryDao {
  /**
   * Database handed to every performBlocking call in this class; it is set once in the constructor
   * and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO instance and reused for every list write. Its column list and bind order
   * must stay in step with the constructor argument order used by the read helpers.
   */
  private final EntityInsertAdapter<SpaceCategory> __insertAdapterOfSpaceCategory;

  /**
   * Only stores the database and builds the adapter. No SQL runs and no connection is touched
   * until one of the DAO methods is called.
   */
  public SpaceCategoryDao_ReminderDatabase_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSpaceCategory = new EntityInsertAdapter<SpaceCategory>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets a row that conflicts on a unique key be replaced by the new one instead
        // of failing the insert. nullif(?, 0) turns an id of 0 into SQL NULL: an entity with id 0
        // is written with a NULL _id, while id 42 is written as 42 and can replace an existing row
        // keyed 42.
        return "INSERT OR REPLACE INTO `space_category` (`_id`,`space_id`,`group_id`,`type`,`name`,`color`,`visible`,`contents_update_time`,`is_owned_by_me`,`membersCount`,`status`,`extra_info`,`mod_timestamp`,`order_index`,`category_color`,`is_deleted`,`updatedTime`,`icon_index`,`pin`,`is_deleted_for_cloud`,`is_cloud_synced`,`is_dirty_for_cloud`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SpaceCategory entity) {
        // Indexes are 1-based and follow the column list above exactly, from 1 for _id to 22 for
        // is_dirty_for_cloud. Most columns bind as longs, so a shifted index would not fail; it
        // would quietly store values in the wrong columns.
        statement.bindLong(1, entity.getId());
        // Nullable text fields bind SQL NULL when null and text otherwise. The same pattern is
        // used for group_id, name and extra_info.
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
        // Int fields widen to long here without loss; the read helpers narrow them back with an
        // int cast.
        statement.bindLong(4, entity.getType());
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        statement.bindLong(6, entity.getColor());
        statement.bindLong(7, entity.getVisible());
        statement.bindLong(8, entity.getContentsUpdateTime());
        // is_owned_by_me, is_deleted and the three cloud columns are stored as the ints the entity
        // already holds, with no boolean conversion, unlike pin.
        statement.bindLong(9, entity.isOwnedByMe());
        statement.bindLong(10, entity.getMembersCount());
        statement.bindLong(11, entity.getStatus());
        if (entity.getExtraInfo() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExtraInfo());
        }
        statement.bindLong(13, entity.getModifiedTime());
        statement.bindLong(14, entity.getIndex());
        statement.bindLong(15, entity.getCategoryColor());
        statement.bindLong(16, entity.isDeleted());
        statement.bindLong(17, entity.getUpdatedTime());
        statement.bindLong(18, entity.getIconIndex());
        // pin is the only boolean field, stored as 1 for true and 0 for false; the read helpers
        // treat any nonzero value as true.
        final int _tmp = entity.getPin() ? 1 : 0;
        statement.bindLong(19, _tmp);
        statement.bindLong(20, entity.isDeletedForCloud());
        statement.bindLong(21, entity.isCloudSynced());
        statement.bindLong(22, entity.isDirtyForCloud());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to a long, an int, a String or the pin boolean, so no type converter class
    // is needed.
    return Collections.emptyList();
  }

  @Override
  public void updateSpaceCategory(final List<SpaceCategory> spaceCategoryList) {
    // The arguments mark this as a write (not read-only) run inside a transaction, so the whole
    // list is inserted as one unit and a failure partway through leaves none of it committed. The
    // lambda's null result is discarded.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> insertSpaceCategory(this, spaceCategoryList, _connection));
  }

  /** The list write as the music list dispatcher's case 19 runs it. */
  public static Object insertSpaceCategory(SpaceCategoryDao_ReminderDatabase_Impl impl, List<SpaceCategory> spaceCategoryList,
      SQLiteConnection _connection) {
    // Hands the connection opened by performBlocking to the instance's insert routine. It returns
    // whatever that routine returns, which is always null.
    return impl.insertSpaceCategoryList(spaceCategoryList, _connection);
  }

  @Override
  public List<SpaceCategory> getAllSpaceCategory() {
    // Read-only and without a transaction. It returns only rows not marked deleted, using the
    // filter in queryAllSpaceCategory.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> SpaceCategoryDao_ReminderDatabase_Impl.queryAllSpaceCategory(_connection));
  }

  @Override
  public List<SpaceCategory> getSpaceCategory(final long lastSyncedTime) {
    // Unlike getAllSpaceCategory, this read applies no is_deleted filter, so rows marked deleted
    // are included whenever their updatedTime is newer than the argument.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> SpaceCategoryDao_ReminderDatabase_Impl.querySpaceCategory(lastSyncedTime, _connection));
  }

  @Override
  public List<SpaceCategory> getSpaceCategoryByNodeId(final String nodeId) {
    // The nodeId is matched as a space_id prefix, not as an exact value; see
    // querySpaceCategoryByNodeId for the null case.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> SpaceCategoryDao_ReminderDatabase_Impl.querySpaceCategoryByNodeId(nodeId, _connection));
  }

  @Override
  public long getChangedItemCount(final long syncTime) {
    // The helper returns a boxed Long that is unboxed here. It is never null, because the helper
    // falls back to 0L.
    return DBUtil.performBlocking(this.__db, true, false, (_connection) -> SpaceCategoryDao_ReminderDatabase_Impl.queryChangedItemCount(syncTime, _connection));
  }

  private Object insertSpaceCategoryList(final List<SpaceCategory> categories,
      final SQLiteConnection _connection) {
    // The adapter runs the INSERT OR REPLACE once per element, binding each one through bind
    // above. An empty list writes nothing.
    this.__insertAdapterOfSpaceCategory.insert(_connection, categories);
    // The return value is only there so this can serve as a value-returning lambda body; callers
    // get null.
    return null;
  }

  /**
   * Works on any open connection supplied by the caller. The caller keeps ownership of the
   * connection; this method owns and closes only the statement it prepares.
   */
  public static List<SpaceCategory> queryAllSpaceCategory(final SQLiteConnection _connection) {
    // Only rows whose is_deleted is exactly 0 are returned; a row holding 1, or any other nonzero
    // value, is left out.
    final String _sql = "SELECT * FROM space_category WHERE is_deleted = 0";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Positions are looked up by name once, before the loop, because SELECT * returns columns in
      // table order. If any named column is missing, the lookup throws before a single row is
      // read.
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
      // Stays empty, rather than null, when no row matches.
      final List<SpaceCategory> _result = new ArrayList<SpaceCategory>();
      // Each step advances to the next row and returns false once rows run out, which ends the
      // loop.
      while (_stmt.step()) {
        final SpaceCategory _item;
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfId);
        final String _tmpSpaceId;
        // Text columns check for NULL first so a SQL NULL becomes a Java null rather than being
        // read as text.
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
        // Int fields are read as long and cast, which keeps only the low 32 bits; a stored
        // 4294967297 would come back as 1.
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
        // order_index and the three time columns stay long, so they are not narrowed.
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
        // Any nonzero pin value reads as true, so a stored 2 gives true, the same as 1.
        _tmpPin = _tmp != 0;
        final int _tmpIsDeletedForCloud;
        _tmpIsDeletedForCloud = (int) (_stmt.getLong(_columnIndexOfIsDeletedForCloud));
        final int _tmpIsCloudSynced;
        _tmpIsCloudSynced = (int) (_stmt.getLong(_columnIndexOfIsCloudSynced));
        final int _tmpIsDirtyForCloud;
        _tmpIsDirtyForCloud = (int) (_stmt.getLong(_columnIndexOfIsDirtyForCloud));
        // Arguments follow the same order as the INSERT column list, from _id through
        // is_dirty_for_cloud.
        _item = new SpaceCategory(_tmpId,_tmpSpaceId,_tmpGroupId,_tmpType,_tmpName,_tmpColor,_tmpVisible,_tmpContentsUpdateTime,_tmpIsOwnedByMe,_tmpMembersCount,_tmpStatus,_tmpExtraInfo,_tmpModifiedTime,_tmpIndex,_tmpCategoryColor,_tmpIsDeleted,_tmpUpdatedTime,_tmpIconIndex,_tmpPin,_tmpIsDeletedForCloud,_tmpIsCloudSynced,_tmpIsDirtyForCloud);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the statement even when a column lookup throws or a row fails to
      // read.
      _stmt.close();
    }
  }

  private static List<SpaceCategory> querySpaceCategory(final long lastSyncedTime,
      final SQLiteConnection _connection) {
    // The comparison is strict: with lastSyncedTime 1000, a row whose updatedTime is 1000 is
    // skipped and one at 1001 is returned.
    final String _sql = "SELECT * FROM space_category WHERE updatedTime > ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The single placeholder is bound before any column lookup or step, so the query runs with
      // the caller's time.
      _stmt.bindLong(_argIndex, lastSyncedTime);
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
      // Row decoding from here on is the same as in queryAllSpaceCategory; only the WHERE clause
      // differs.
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
        _item = new SpaceCategory(_tmpId,_tmpSpaceId,_tmpGroupId,_tmpType,_tmpName,_tmpColor,_tmpVisible,_tmpContentsUpdateTime,_tmpIsOwnedByMe,_tmpMembersCount,_tmpStatus,_tmpExtraInfo,_tmpModifiedTime,_tmpIndex,_tmpCategoryColor,_tmpIsDeleted,_tmpUpdatedTime,_tmpIconIndex,_tmpPin,_tmpIsDeletedForCloud,_tmpIsCloudSynced,_tmpIsDirtyForCloud);
        _result.add(_item);
      }
      // Comes back empty when no row was updated after lastSyncedTime.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List<SpaceCategory> querySpaceCategoryByNodeId(final String nodeId,
      final SQLiteConnection _connection) {
    // The argument is joined with '%' to form a prefix pattern. Under SQLite's default LIKE, ASCII
    // letters compare case-insensitively, and any % or _ inside nodeId also acts as a wildcard.
    // For example, "ab" matches space_id "ab", "ab-7" and "ABc". Rows with a NULL space_id never
    // match.
    final String _sql = "SELECT * FROM space_category WHERE space_id LIKE ? || '%'";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null nodeId binds NULL. NULL joined with '%' is NULL, and LIKE NULL matches nothing, so
      // the result is an empty list rather than an error.
      if (nodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, nodeId);
      }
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
        _item = new SpaceCategory(_tmpId,_tmpSpaceId,_tmpGroupId,_tmpType,_tmpName,_tmpColor,_tmpVisible,_tmpContentsUpdateTime,_tmpIsOwnedByMe,_tmpMembersCount,_tmpStatus,_tmpExtraInfo,_tmpModifiedTime,_tmpIndex,_tmpCategoryColor,_tmpIsDeleted,_tmpUpdatedTime,_tmpIconIndex,_tmpPin,_tmpIsDeletedForCloud,_tmpIsCloudSynced,_tmpIsDirtyForCloud);
        _result.add(_item);
      }
      // The list follows the order in which SQLite returns the rows, since the query has no ORDER
      // BY.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Long queryChangedItemCount(final long syncTime, final SQLiteConnection _connection) {
    // Counts with the same strict updatedTime test as querySpaceCategory, including rows marked
    // deleted, so the count equals the size of that method's list for the same time.
    final String _sql = "SELECT COUNT(1) FROM space_category WHERE updatedTime > ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, syncTime);
      final Long _result;
      // An aggregate COUNT returns exactly one row even when nothing matches, so step normally
      // succeeds and the 0L branch acts only as a fallback.
      if (_stmt.step()) {
        // Column 0 is the single COUNT value; with syncTime 1000 and two rows updated at 1001 and
        // 1500, it reads 2.
        _result = _stmt.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // Closes the statement whether the count succeeded or threw.
      _stmt.close();
    }
  }
}
