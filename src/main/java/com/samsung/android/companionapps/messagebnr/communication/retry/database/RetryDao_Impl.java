/*
 * Implements RetryDao over Room's SQLiteConnection API. Each interface method hands a lambda to
 * DBUtil.performBlocking: reads run read-only, and writes run inside a transaction. Each lambda
 * prepares a statement, binds its arguments, steps it, and closes it in a finally block. Inserts
 * go through an EntityInsertAdapter that maps RetryItem fields to the seven columns. The select
 * builds its IN list at call time to match the size of the device set.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry.database;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class RetryDao_Impl implements RetryDao{
    private final RoomDatabase __db;
    private final EntityInsertAdapter<RetryItem> __insertAdapterOfRetryItem;

    public RetryDao_Impl( @NonNull RoomDatabase __db ) {
        this.__db = __db;
        this.__insertAdapterOfRetryItem = new EntityInsertAdapter<RetryItem>() { // from class: com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryDao_Impl.1
            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new autoincrement
                // id. A nonzero id instead replaces the row that has that key.
                return "INSERT OR REPLACE INTO `retry_item` (`_id`,`send_id`,`action`,`device_id`,`json_string`,`timestamp`,`retry_count`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, RetryItem entity) {
                // Positions follow the column list in the query. The nullable String fields bind
                // NULL when absent, while the long and int fields always bind a value.
                statement.bindLong(1, entity.mId);
                statement.bindLong(2, entity.mSendId);
                String action = entity.mAction;
                if (action == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, action);
                }
                String deviceId = entity.mDeviceId;
                if (deviceId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, deviceId);
                }
                String jsonString = entity.mJsonString;
                if (jsonString == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, jsonString);
                }
                statement.bindLong(6, entity.mTimeStamp);
                statement.bindLong(7, entity.mRetryCount);
            }
        };
    }

    /**
     * Returns the row ids produced by inserting the given items on the supplied connection.
     */
    public static List runInsertNewRetryItem(RetryDao_Impl dao, List list, SQLiteConnection _connection) {
        return dao.__insertAdapterOfRetryItem.insertAndReturnIdsList(_connection, list);
    }

    /**
     * Deletes rows matching both send id and device. A null device binds NULL, and because = NULL
     * matches nothing in SQL, that deletes no rows.
     */
    public static Integer __db_delegation_patch$deleteRetryItem$lambda$2$lambda$1(long sendId, String deviceId, SQLiteConnection _connection) {
        SQLiteStatement prepare = _connection.prepare("DELETE FROM retry_item WHERE send_id =? AND device_id =?");
        try {
            prepare.bindLong(1, sendId);
            if (deviceId == null) {
                prepare.bindNull(2);
            } else {
                prepare.bindText(2, deviceId);
            }
            prepare.step();
            // The changed-row count read from the connection after the step becomes the result.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
        } finally {
            prepare.close();
        }
    }

    /**
     * sql must already hold one placeholder for the cutoff plus one per device, or a single one
     * when the set is null. Binding starts at index 2 and advances once per element.
     */
    public static List runGetRetryItemList(String sql, long retryLimit, Set deviceIdSet, SQLiteConnection _connection) {
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            prepare.bindLong(1, retryLimit);
            // A null set binds NULL into the single slot getRetryItemList reserved, and IN (NULL)
            // matches no row.
            if (deviceIdSet == null) {
                prepare.bindNull(2);
            } else {
                int i = 2;
                for (Object item : deviceIdSet) {
                    if (item == null) {
                        prepare.bindNull(i);
                    } else {
                        prepare.bindText(i, (String) item);
                    }
                    i++;
                }
            }
            // Column positions are looked up by name once before the loop. A missing column throws
            // rather than letting a wrong column be read.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int _columnIndexOfSendId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "send_id");
            int _columnIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "action");
            int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "device_id");
            int _columnIndexOfJsonString = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "json_string");
            int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "timestamp");
            int _columnIndexOfRetryCount = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "retry_count");
            ArrayList retryItems = new ArrayList();
            while (prepare.step()) {
                String jsonString = null;
                String action = prepare.isNull(_columnIndexOfAction) ? null : prepare.getText(_columnIndexOfAction);
                String deviceId = prepare.isNull(_columnIndexOfDeviceId) ? null : prepare.getText(_columnIndexOfDeviceId);
                if (!prepare.isNull(_columnIndexOfJsonString)) {
                    jsonString = prepare.getText(_columnIndexOfJsonString);
                }
                // The constructor stamps the current time and a count of 0, so id, timestamp and
                // retry count are overwritten from the row afterwards.
                RetryItem retryItem = new RetryItem(deviceId, prepare.getLong(_columnIndexOfSendId), action, jsonString);
                retryItem.mId = prepare.getLong(_columnIndexOfId);
                retryItem.mTimeStamp = prepare.getLong(_columnIndexOfTimeStamp);
                retryItem.mRetryCount = (int) prepare.getLong(_columnIndexOfRetryCount);
                retryItems.add(retryItem);
            }
            return retryItems;
        } finally {
            prepare.close();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryDao
    public int deleteRetryItem( final long sendId, final String deviceId ) {
        // Runs writable and in a transaction, and the boxed Integer from the helper is unboxed as
        // the return value.
        return (Integer) DBUtil.performBlocking(this.__db, false, true,
                arg -> RetryDao_Impl.__db_delegation_patch$deleteRetryItem$lambda$2$lambda$1(sendId, deviceId, (SQLiteConnection) arg));
    }

    @Override // com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryDao
    public List<RetryItem> getRetryItemList( final long retryLimit, final Set<String> deviceIdSet ) {
        StringBuilder stringBuilder = c.s("SELECT * FROM retry_item WHERE retry_count < 5 AND timeStamp < ? AND device_id IN (");
        // The IN list gets one placeholder per device, or one when the set is null. For three
        // devices the SQL ends with IN (?,?,?).
        int inputSize = deviceIdSet == null ? 1 : deviceIdSet.size();
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        StringBuilder bindString = stringBuilder.append(")");
        // The SQL text is finished outside the lambda because it depends on the set size at call
        // time, and the lambda captures it.
        final String bindStringObj = bindString.toString();
        // Read-only and not wrapped in a transaction.
        return (List) DBUtil.performBlocking(this.__db, true, false,
                arg -> RetryDao_Impl.runGetRetryItemList(bindStringObj, retryLimit, deviceIdSet, (SQLiteConnection) arg));
    }

    @Override // com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryDao
    public List<Long> insertNewRetryItem( final List<RetryItem> retryItem ) {
        return (List) DBUtil.performBlocking(this.__db, false, true,
                arg -> RetryDao_Impl.runInsertNewRetryItem(this, retryItem, (SQLiteConnection) arg));
    }

    @Override // com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryDao
    public int updateRetryStatus( final long id, final int newRetryCount, final long newTimeStamp ) {
        // Sets the count and timestamp on the row with the given id. It returns the changed-row
        // count that WatchPendingRetry adds up to decide whether to reschedule.
        return (Integer) DBUtil.performBlocking(this.__db, false, true, arg -> {
            SQLiteConnection _connection = (SQLiteConnection) arg;
            SQLiteStatement prepare = _connection.prepare("UPDATE retry_item SET retry_count =?, timestamp =? WHERE _id =?");
            try {
                prepare.bindLong(1, newRetryCount);
                prepare.bindLong(2, newTimeStamp);
                prepare.bindLong(3, id);
                prepare.step();
                return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
            } finally {
                prepare.close();
            }
        });
    }
}
