/*
 * Writes notification-count rows into the ReceivedNotification table and reads per-package totals
 * back as a raw cursor. insert checks the entity, then makes a blocking Room call and passes
 * itself, the entity and the code 27 to a CapturedResultDispatcher. The private insert step hands
 * the entity to the insert adapter, which binds its six fields to an INSERT OR IGNORE statement.
 * getCountByPackageName binds a time window and a watch node into a grouped SUM query.
 */
package com.samsung.android.companionservice.notificationbridge.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.musictransfer.ui.list.CapturedResultDispatcher;
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NotificationHistoryDao_Impl implements NotificationHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ReceivedNotification> __insertAdapterOfReceivedNotification;

  public NotificationHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 6 follow the column order in the query. Nullable text getters bind SQL
    // NULL, and the table declares these columns NOT NULL, so under OR IGNORE such a row is
    // skipped rather than raising an error.
    this.__insertAdapterOfReceivedNotification = new EntityInsertAdapter<ReceivedNotification>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE keeps the first row for a given packageName, timestamp and watch node key. A
        // later insert with the same key is dropped and is not added to that row's count.
        return "INSERT OR IGNORE INTO `ReceivedNotification` (`userId`,`packageName`,`timestamp`,`pendingReason`,`receivedWatchNodeId`,`receivedNotificationCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ReceivedNotification entity) {
        statement.bindLong(1, entity.getUserId());
        if (entity.getPackageName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPackageName());
        }
        statement.bindLong(3, entity.getTimestamp());
        if (entity.getPendingReason() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPendingReason());
        }
        if (entity.getReceivedWatchNodeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getReceivedWatchNodeId());
        }
        statement.bindLong(6, entity.getReceivedNotificationCount());
      }
    };
  }

  // Static entry point that runs the private insert step for the given host and connection; it
  // always returns null.
  public static Object dispatchInsert(NotificationHistoryDao_Impl _host,
      ReceivedNotification entity, SQLiteConnection _connection) {
    return _host._lambda$insert$0(entity, _connection);
  }

  @Override
  public void insert(final ReceivedNotification receivedNotification) {
    // Throws NullPointerException for a null entity before any database work starts.
    receivedNotification.getClass();
    // Room's performBlocking flags here mark the call as writable (not read-only) and run inside a
    // transaction.
    DBUtil.performBlocking(this.__db, false, true, new CapturedResultDispatcher(this, receivedNotification, 27));
  }

  private Object _lambda$insert$0(ReceivedNotification receivedNotification,
      SQLiteConnection _connection) {
    this.__insertAdapterOfReceivedNotification.insert(_connection, receivedNotification);
    return null;
  }

  @Override
  public Cursor getCountByPackageName(final String targetNode, final long from, final long to) {
    // The window is half-open: with from 1000 and to 2000, a row at 1000 is counted and a row at
    // 2000 is not. Rows stored with an empty node id match every target node, and packages come
    // out largest total first.
    final String _sql = "SELECT packageName, SUM(receivedNotificationCount) as notificationTotalCount FROM ReceivedNotification WHERE timestamp >= ? AND timestamp < ? AND (receivedWatchNodeId == ? OR receivedWatchNodeId == '') GROUP BY packageName ORDER BY notificationTotalCount DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    _argIndex = 3;
    // A null target binds NULL, and comparing with NULL is never true in SQL, so in that case only
    // empty-node rows are counted.
    if (targetNode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, targetNode);
    }
    // The caller owns the returned cursor and must close it.
    return __db.query(_statement);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
