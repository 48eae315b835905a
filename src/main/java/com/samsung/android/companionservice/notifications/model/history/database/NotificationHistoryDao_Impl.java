/*
 * Room DAO for the ReceivedNotification table that inserts notification records, reads them back
 * filtered by watch node and retention cutoff, and deletes them by age, package or sync window.
 * Every public method except getMostFrequent hands its work to DBUtil.performBlocking on the
 * shared RoomDatabase. Reads are flagged read-only with no transaction, and writes run in a
 * writable transaction. The SQL itself lives in private methods that take an open
 * SQLiteConnection, each exposed through a public static ...Statement bridge. Each statement is
 * prepared per call and closed in a finally block, and watch-node filters also accept rows whose
 * receivedWatchNodeId is the empty string.
 */
package com.samsung.android.companionservice.notifications.model.history.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.support.d;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.bixby.infrastructure.repository.DelegatingInvoker;
import com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryDaoCallFunction;
import com.samsung.android.companionapps.musictransfer.ui.list.CapturedResultDispatcher;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SelectorFunction;
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification;
import com.samsung.android.companionservice.connection.database.ReferenceDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NotificationHistoryDao_Impl implements NotificationHistoryDao {
    /**
     * Database whose performBlocking runs the reads and writes, and whose query serves
     * getMostFrequent.
     */
    private final RoomDatabase db;

    /**
     * Binds one ReceivedNotification to the six placeholders of an INSERT OR IGNORE statement;
     * built once in the constructor and reused by every insert.
     */
    private final EntityInsertAdapter<ReceivedNotification> insertAdapterOfReceivedNotification;

    public NotificationHistoryDao_Impl(@NonNull final RoomDatabase __db) {
        db = __db;
        insertAdapterOfReceivedNotification = new EntityInsertAdapter<ReceivedNotification>() {
            @Override
            public void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final ReceivedNotification entity) {
                // Positions 1 to 6 follow the column order in createQuery; changing one without
                // the other stores values in the wrong columns.
                statement.bindLong(1, entity.getUserId());
                // Null strings are bound as SQL NULL instead of being passed to bindText.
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

            @Override
            @NonNull
            public String createQuery() {
                // OR IGNORE means a row whose (packageName, timestamp, receivedWatchNodeId) key
                // already exists is dropped without error, so the stored row, including its
                // receivedNotificationCount, stays as it was.
                return "INSERT OR IGNORE INTO `ReceivedNotification` (`userId`,`packageName`,`timestamp`,`pendingReason`,`receivedWatchNodeId`,`receivedNotificationCount`) VALUES (?,?,?,?,?,?)";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Every bound and read column is a long or a String, so no converters are listed; the
        // database's getRequiredTypeConverters reports this empty list for the DAO.
        return Collections.emptyList();
    }

    @Override
    public void insert(final ReceivedNotification receivedNotification) {
        // Blocks the caller until the insert has run inside a writable transaction.
        DBUtil.performBlocking(db, false, true, new CapturedResultDispatcher(this, receivedNotification, 28));
    }

    /**
     * Static entry point that lets connection-based code reach the private instance insert; it
     * returns the null that insertNotification gives.
     */
    public static Object insertStatement(NotificationHistoryDao_Impl __dao,
            ReceivedNotification receivedNotification, SQLiteConnection _connection) {
        return __dao.insertNotification(receivedNotification, _connection);
    }

    @Override
    public List<ReceivedNotification> getAllHistories(final String watchNodeId,
            final long retentionSinceTime) {
        // Read-only with no transaction; the result is cast to the list type without a check.
        return (List<ReceivedNotification>) DBUtil.performBlocking(db, true, false, new RetryDaoCallFunction(retentionSinceTime, watchNodeId, 8));
    }

    public static List getAllHistoriesStatement(long retentionSinceTime, String watchNodeId,
            SQLiteConnection _connection) {
        // Static bridge that supplies a connection to queryAllHistories.
        return queryAllHistories(retentionSinceTime, watchNodeId, _connection);
    }

    @Override
    public ReceivedNotification getLastHistory(final String packageName) {
        // Read-only with no transaction, like getAllHistories.
        return (ReceivedNotification) DBUtil.performBlocking(db, true, false, new SelectorFunction(packageName, 8));
    }

    public static ReceivedNotification getLastHistoryStatement(String packageName,
            SQLiteConnection _connection) {
        return queryLastHistory(packageName, _connection);
    }

    @Override
    public void removeOldHistory(final long retentionSinceTime) {
        // Blocks until the age-based delete has run in a writable transaction.
        DBUtil.performBlocking(db, false, true, new d(17, retentionSinceTime));
    }

    public static Object removeOldHistoryStatement(long retentionSinceTime,
            SQLiteConnection _connection) {
        return deleteOldHistory(retentionSinceTime, _connection);
    }

    @Override
    public void removePackageHistories(final String watchNodeId, final String packageName) {
        // The callback and the static bridge take (packageName, watchNodeId), the reverse of this
        // method's parameter order, so both sides must be kept in step when editing.
        DBUtil.performBlocking(db, false, true,
                new DelegatingInvoker(packageName, watchNodeId, 6));
    }

    public static Object removePackageHistoriesStatement(String packageName, String watchNodeId,
            SQLiteConnection _connection) {
        return deletePackageHistories(packageName, watchNodeId, _connection);
    }

    @Override
    public void removeNotSyncedHistories(final String watchNodeId,
            final long lastRemoveNotSyncedHistoriesTimestamp) {
        // The timestamp comes before watchNodeId here, the reverse of this method's parameters,
        // and the bridge below expects that same order.
        DBUtil.performBlocking(db, false, true,
                new RetryDaoCallFunction(lastRemoveNotSyncedHistoriesTimestamp, watchNodeId, 7));
    }

    public static Object removeNotSyncedHistoriesStatement(
            long lastRemoveNotSyncedHistoriesTimestamp, String watchNodeId,
            SQLiteConnection _connection) {
        return deleteNotSyncedHistories(lastRemoveNotSyncedHistoriesTimestamp, watchNodeId, _connection);
    }

    @Override
    public Cursor getMostFrequent(final String watchNodeId, final long retentionSinceTime) {
        // This read bypasses performBlocking and returns a live Cursor from db.query that this
        // method never closes, so the caller must close it. Each row has packageName and
        // notificationTotalCount, the sum of receivedNotificationCount since the cutoff, largest
        // first. For example, rows A:3, A:2 and B:4 give A with 5, then B with 4.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT packageName, SUM(receivedNotificationCount) as notificationTotalCount FROM ReceivedNotification WHERE timestamp >= ? AND (receivedWatchNodeId == ? OR receivedWatchNodeId == '') GROUP BY packageName ORDER BY notificationTotalCount DESC", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, retentionSinceTime);
        _argIndex = 2;
        // A null watchNodeId binds NULL, and receivedWatchNodeId == NULL is never true in SQL, so
        // only rows with an empty node id are then summed.
        if (watchNodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindText(_argIndex, watchNodeId);
        }
        return db.query(_statement);
    }

    @Override
    public ReceivedNotification getTheLatestHistory() {
        // Read-only with no transaction; unlike getLastHistory it applies no package filter.
        return (ReceivedNotification) DBUtil.performBlocking(db, true, false, new ReferenceDispatcher(11));
    }

    public static ReceivedNotification getTheLatestHistoryStatement(SQLiteConnection _connection) {
        return queryTheLatestHistory(_connection);
    }

    private Object insertNotification(final ReceivedNotification receivedNotification,
            final SQLiteConnection _connection) {
        // The adapter prepares, binds and runs the INSERT OR IGNORE on this connection; null is
        // returned because the write has no result to hand back.
        insertAdapterOfReceivedNotification.insert(_connection, receivedNotification);
        return null;
    }

    private static List queryAllHistories(final long retentionSinceTime, final String watchNodeId,
            final SQLiteConnection _connection) {
        // The cutoff is inclusive, while deleteOldHistory removes only rows strictly older, so
        // with one shared cutoff this reads exactly the rows removal keeps. For example, a cutoff
        // of 1000 with rows at 999, 1000 and 1500 returns 1500 and then 1000.
        final String _sql = "SELECT * FROM ReceivedNotification WHERE timestamp >= ? AND (receivedWatchNodeId == ? OR receivedWatchNodeId == '') ORDER BY timestamp DESC";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, retentionSinceTime);
            _argIndex = 2;
            // With a null watchNodeId only empty-node rows match, because a comparison with NULL
            // never holds.
            if (watchNodeId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, watchNodeId);
            }
            // Column positions are looked up by name once before stepping, so SELECT * column
            // order does not matter, and a missing column throws before any row is read.
            final int _columnIndexOfuserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfpackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
            final int _columnIndexOftimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfpendingReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingReason");
            final int _columnIndexOfreceivedWatchNodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedWatchNodeId");
            final int _columnIndexOfreceivedNotificationCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedNotificationCount");
            final List<ReceivedNotification> _result = new ArrayList<ReceivedNotification>();
            // One row per step; no matching rows gives an empty list, never null.
            while (_stmt.step()) {
                final ReceivedNotification _item;
                _item = new ReceivedNotification();
                // userId and receivedNotificationCount are read as 64-bit values and narrowed to
                // int, so a stored value outside int range would wrap.
                _item.setUserId((int) (_stmt.getLong(_columnIndexOfuserId)));
                final String _tmpPackageName;
                // NULL text becomes a null field instead of going through getText.
                if (_stmt.isNull(_columnIndexOfpackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _stmt.getText(_columnIndexOfpackageName);
                }
                _item.setPackageName(_tmpPackageName);
                _item.setTimestamp(_stmt.getLong(_columnIndexOftimestamp));
                final String _tmpPendingReason;
                if (_stmt.isNull(_columnIndexOfpendingReason)) {
                    _tmpPendingReason = null;
                } else {
                    _tmpPendingReason = _stmt.getText(_columnIndexOfpendingReason);
                }
                _item.setPendingReason(_tmpPendingReason);
                final String _tmpReceivedWatchNodeId;
                if (_stmt.isNull(_columnIndexOfreceivedWatchNodeId)) {
                    _tmpReceivedWatchNodeId = null;
                } else {
                    _tmpReceivedWatchNodeId = _stmt.getText(_columnIndexOfreceivedWatchNodeId);
                }
                _item.setReceivedWatchNodeId(_tmpReceivedWatchNodeId);
                _item.setReceivedNotificationCount((int) (_stmt.getLong(_columnIndexOfreceivedNotificationCount)));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the prepared statement even when binding or reading
            // throws.
            _stmt.close();
        }
    }

    private static ReceivedNotification queryLastHistory(final String packageName,
            final SQLiteConnection _connection) {
        // The package is bound twice, once for the outer filter and once for the MAX subquery, so
        // both look at the same package. Rows that differ only in receivedWatchNodeId can share
        // the newest timestamp, and with no ORDER BY whichever row SQLite steps first is returned.
        final String _sql = "SELECT * FROM ReceivedNotification WHERE packageName = ? AND timestamp = (SELECT MAX(timestamp) FROM ReceivedNotification WHERE packageName = ?)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // A null packageName makes both comparisons against NULL, which never hold, so the
            // method returns null.
            if (packageName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, packageName);
            }
            _argIndex = 2;
            if (packageName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, packageName);
            }
            final int _columnIndexOfuserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfpackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
            final int _columnIndexOftimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfpendingReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingReason");
            final int _columnIndexOfreceivedWatchNodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedWatchNodeId");
            final int _columnIndexOfreceivedNotificationCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedNotificationCount");
            final ReceivedNotification _result;
            // Only the first row is read; an unknown package leaves MAX as NULL, no row matches,
            // and null is returned.
            if (_stmt.step()) {
                _result = new ReceivedNotification();
                _result.setUserId((int) (_stmt.getLong(_columnIndexOfuserId)));
                final String _tmpPackageName;
                if (_stmt.isNull(_columnIndexOfpackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _stmt.getText(_columnIndexOfpackageName);
                }
                _result.setPackageName(_tmpPackageName);
                _result.setTimestamp(_stmt.getLong(_columnIndexOftimestamp));
                final String _tmpPendingReason;
                if (_stmt.isNull(_columnIndexOfpendingReason)) {
                    _tmpPendingReason = null;
                } else {
                    _tmpPendingReason = _stmt.getText(_columnIndexOfpendingReason);
                }
                _result.setPendingReason(_tmpPendingReason);
                final String _tmpReceivedWatchNodeId;
                if (_stmt.isNull(_columnIndexOfreceivedWatchNodeId)) {
                    _tmpReceivedWatchNodeId = null;
                } else {
                    _tmpReceivedWatchNodeId = _stmt.getText(_columnIndexOfreceivedWatchNodeId);
                }
                _result.setReceivedWatchNodeId(_tmpReceivedWatchNodeId);
                _result.setReceivedNotificationCount((int) (_stmt.getLong(_columnIndexOfreceivedNotificationCount)));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    private static ReceivedNotification queryTheLatestHistory(final SQLiteConnection _connection) {
        // Same shape as queryLastHistory without the package filter: it takes the newest timestamp
        // over the whole table, reads the first matching row only, and returns null on an empty
        // table.
        final String _sql = "SELECT * FROM ReceivedNotification WHERE timestamp = (SELECT MAX(timestamp) FROM ReceivedNotification)";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfuserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
            final int _columnIndexOfpackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
            final int _columnIndexOftimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfpendingReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pendingReason");
            final int _columnIndexOfreceivedWatchNodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedWatchNodeId");
            final int _columnIndexOfreceivedNotificationCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "receivedNotificationCount");
            final ReceivedNotification _result;
            if (_stmt.step()) {
                _result = new ReceivedNotification();
                _result.setUserId((int) (_stmt.getLong(_columnIndexOfuserId)));
                final String _tmpPackageName;
                if (_stmt.isNull(_columnIndexOfpackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _stmt.getText(_columnIndexOfpackageName);
                }
                _result.setPackageName(_tmpPackageName);
                _result.setTimestamp(_stmt.getLong(_columnIndexOftimestamp));
                final String _tmpPendingReason;
                if (_stmt.isNull(_columnIndexOfpendingReason)) {
                    _tmpPendingReason = null;
                } else {
                    _tmpPendingReason = _stmt.getText(_columnIndexOfpendingReason);
                }
                _result.setPendingReason(_tmpPendingReason);
                final String _tmpReceivedWatchNodeId;
                if (_stmt.isNull(_columnIndexOfreceivedWatchNodeId)) {
                    _tmpReceivedWatchNodeId = null;
                } else {
                    _tmpReceivedWatchNodeId = _stmt.getText(_columnIndexOfreceivedWatchNodeId);
                }
                _result.setReceivedWatchNodeId(_tmpReceivedWatchNodeId);
                _result.setReceivedNotificationCount((int) (_stmt.getLong(_columnIndexOfreceivedNotificationCount)));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    private static Object deleteNotSyncedHistories(final long lastRemoveNotSyncedHistoriesTimestamp,
            final String watchNodeId, final SQLiteConnection _connection) {
        // The bound is strictly later: with 2000 bound, a row at 2000 stays and one at 2001 is
        // removed, both for this watch and for empty-node rows.
        final String _sql = "DELETE FROM ReceivedNotification WHERE timestamp > ? AND (receivedWatchNodeId == ? OR receivedWatchNodeId == '')";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, lastRemoveNotSyncedHistoriesTimestamp);
            _argIndex = 2;
            // A null watchNodeId leaves only empty-node rows eligible for deletion.
            if (watchNodeId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, watchNodeId);
            }
            // A DELETE yields no rows, so a single step runs it to completion.
            _stmt.step();
            return null;
        } finally {
            _stmt.close();
        }
    }

    private static Object deleteOldHistory(final long retentionSinceTime,
            final SQLiteConnection _connection) {
        // The condition ? > timestamp means timestamp < cutoff: with 1000 bound, a row at 999 is
        // deleted and one at 1000 is kept, the same boundary the reads use with >=.
        final String _sql = "DELETE FROM ReceivedNotification WHERE ? > timestamp";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _argIndex = 1;
            _stmt.bindLong(_argIndex, retentionSinceTime);
            _stmt.step();
            return null;
        } finally {
            _stmt.close();
        }
    }

    private static Object deletePackageHistories(final String packageName,
            final String watchNodeId, final SQLiteConnection _connection) {
        // Removes one package's rows for this watch plus its empty-node rows across all
        // timestamps; a null packageName matches nothing, so nothing is deleted.
        final String _sql = "DELETE FROM ReceivedNotification WHERE packageName = ? AND (receivedWatchNodeId == ? OR receivedWatchNodeId == '')";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            if (packageName == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, packageName);
            }
            _argIndex = 2;
            if (watchNodeId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, watchNodeId);
            }
            _stmt.step();
            return null;
        } finally {
            _stmt.close();
        }
    }
}
