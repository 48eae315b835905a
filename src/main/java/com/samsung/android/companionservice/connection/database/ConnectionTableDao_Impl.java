/*
 * Room-backed DAO for connection_table: each public method hands a block to DBUtil, which supplies
 * an SQLiteConnection and runs the block either blocking or suspending, as a read-only call or as
 * a write inside a transaction. Whole-entity inserts, updates and deletes go through three
 * adapters built once in the constructor, while queries and bulk deletes prepare a statement, bind
 * parameters, step it and close it in a finally block. The static run methods are bridges from
 * function objects to the private bodies; the anonymous blocks in delete, insertConnectionTable
 * and update call them. Rows read back become ConnectionTable objects whose id is set after
 * construction.
 */
package com.samsung.android.companionservice.connection.database;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.messagebnr.communication.retry.database.RetryDaoCallFunction;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SelectorFunction;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.MultiTargetFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ConnectionTableDao_Impl implements ConnectionTableDao {
    /**
     * Database passed to every DBUtil call; it supplies the connection each block receives.
     */
    private final RoomDatabase __db;
    /**
     * Adapters are created once per DAO and reused; each execution binds one entity.
     */
    private final EntityInsertAdapter<ConnectionTable> __insertAdapterOfConnectionTable;
    private final EntityDeleteOrUpdateAdapter<ConnectionTable> __deleteAdapterOfConnectionTable;
    private final EntityDeleteOrUpdateAdapter<ConnectionTable> __updateAdapterOfConnectionTable;

    public ConnectionTableDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfConnectionTable = new EntityInsertAdapter<ConnectionTable>() { // from class: com.samsung.android.companionservice.connection.database.ConnectionTableDao_Impl.1
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull ConnectionTable connectionTable) {
                // Parameters 1 to 5 follow the column order in createQuery; a null text field
                // binds NULL rather than text.
                if (connectionTable.getAddress() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, connectionTable.getAddress());
                }
                if (connectionTable.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, connectionTable.getType());
                }
                if (connectionTable.getReason() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, connectionTable.getReason());
                }
                statement.bindLong(4, connectionTable.getTime());
                // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id;
                // any other id overwrites the row with that id because of OR REPLACE. Example: a
                // new entity with id 0 gets a fresh id, while one with id 7 replaces row 7.
                statement.bindLong(5, connectionTable.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `connection_table` (`address`,`type`,`reason`,`time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }
        };
        this.__deleteAdapterOfConnectionTable = new EntityDeleteOrUpdateAdapter<ConnectionTable>() { // from class: com.samsung.android.companionservice.connection.database.ConnectionTableDao_Impl.2
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull ConnectionTable connectionTable) {
                // Rows are matched by id alone, so an entity whose id is not stored deletes
                // nothing.
                statement.bindLong(1, connectionTable.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `connection_table` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfConnectionTable = new EntityDeleteOrUpdateAdapter<ConnectionTable>() { // from class: com.samsung.android.companionservice.connection.database.ConnectionTableDao_Impl.3
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull ConnectionTable connectionTable) {
                if (connectionTable.getAddress() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, connectionTable.getAddress());
                }
                if (connectionTable.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, connectionTable.getType());
                }
                if (connectionTable.getReason() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, connectionTable.getReason());
                }
                statement.bindLong(4, connectionTable.getTime());
                statement.bindLong(5, connectionTable.getId());
                // The id is bound twice: position 5 writes it back in the SET list and position 6
                // picks the row in WHERE, so the row keeps its id; an id with no stored row
                // changes nothing.
                statement.bindLong(6, connectionTable.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT undoes just this statement on a constraint violation and raises the
                // error.
                return "UPDATE OR ABORT `connection_table` SET `address` = ?,`type` = ?,`reason` = ?,`time` = ?,`id` = ? WHERE `id` = ?";
            }
        };
    }

    /**
     * Static bridges that forward to the private bodies; each returns whatever the body returns,
     * null for writes.
     */
    public static Object runDeleteTypeAll(String type, SQLiteConnection connection) {
        return _lambda$deleteTypeAll$8(type, connection);
    }

    public static Object runDeleteOldest(SQLiteConnection connection) {
        return _lambda$deleteOldest$9(connection);
    }

    public static Integer runGetSize(SQLiteConnection connection) {
        return _lambda$getSize$5(connection);
    }

    public static Object runDeleteAll(SQLiteConnection connection) {
        return _lambda$deleteAll$7(connection);
    }

    /**
     * Entity writes need this DAO's adapters, so these bridges take the DAO instance as their
     * first argument.
     */
    public static Object runUpdate(ConnectionTableDao_Impl impl, ConnectionTable connectionTable, SQLiteConnection connection) {
        return impl._lambda$update$2(connectionTable, connection);
    }

    public static List runGetLimit50(SQLiteConnection connection) {
        return _lambda$getLimit50$4(connection);
    }

    public static List runGetAll(SQLiteConnection connection) {
        return _lambda$getAll$3(connection);
    }

    /**
     * Takes standardTime first and swaps the order to type, standardTime when forwarding.
     */
    public static List runGetTypeWithInTime(long standardTime, String type, SQLiteConnection connection) {
        return _lambda$getTypeWithInTime$6(type, standardTime, connection);
    }

    public static Object runInsertConnectionTable(ConnectionTableDao_Impl impl, ConnectionTable connectionTable, SQLiteConnection connection) {
        return impl._lambda$insertConnectionTable$0(connectionTable, connection);
    }

    public static Object runDelete(ConnectionTableDao_Impl impl, ConnectionTable connectionTable, SQLiteConnection connection) {
        return impl._lambda$delete$1(connectionTable, connection);
    }

    private Object _lambda$delete$1(ConnectionTable connectionTable, SQLiteConnection connection) {
        // handle runs the adapter's DELETE for this one entity; null is returned because the block
        // must yield a value.
        this.__deleteAdapterOfConnectionTable.handle(connection, connectionTable);
        return null;
    }

    private static Object _lambda$deleteAll$7(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM connection_table");
        // The finally block closes the statement even when step throws, so no prepared statement
        // stays open.
        try {
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private static Object _lambda$deleteOldest$9(SQLiteConnection connection) {
        // Keeps rows whose time is among the 50 largest time values and deletes the rest; rows
        // that share one of those times all survive, so more than 50 can remain. Example: 60 rows
        // with distinct times lose the 10 oldest, while 40 rows lose none.
        SQLiteStatement statement = connection.prepare("DELETE FROM connection_table where time NOT IN (SELECT time from connection_table ORDER BY time DESC LIMIT 50)");
        try {
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private static Object _lambda$deleteTypeAll$8(String type, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM connection_table WHERE type = ?");
        try {
            // A null type binds NULL, and type = NULL is never true in SQL, so no row is deleted.
            if (type == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, type);
            }
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private static List _lambda$getAll$3(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM connection_table");
        try {
            // Column positions are resolved by name once before the loop; a missing column throws
            // rather than reading the wrong position.
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reason");
            int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // address, type and reason may be NULL and come back as null; time and id are read
                // as long.
                String _tmpAddress = statement.isNull(_columnIndexOfAddress) ? null : statement.getText(_columnIndexOfAddress);
                String _tmpType = statement.isNull(_columnIndexOfType) ? null : statement.getText(_columnIndexOfType);
                String _tmpReason = statement.isNull(_columnIndexOfReason) ? null : statement.getText(_columnIndexOfReason);
                long time = statement.getLong(_columnIndexOfTime);
                ConnectionTable connectionTable = new ConnectionTable(_tmpAddress, _tmpType, _tmpReason, time);
                // The constructor takes no id, so the stored id is applied afterwards.
                connectionTable.setId(statement.getLong(_columnIndexOfId));
                arrayList.add(connectionTable);
            }
            // An empty table yields an empty list, not null.
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private static List _lambda$getLimit50$4(SQLiteConnection connection) {
        // Newest rows first by time; a table with fewer than 50 rows returns all of them.
        SQLiteStatement statement = connection.prepare("SELECT * FROM connection_table ORDER BY time DESC LIMIT 50");
        try {
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reason");
            int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                String _tmpAddress = statement.isNull(_columnIndexOfAddress) ? null : statement.getText(_columnIndexOfAddress);
                String _tmpType = statement.isNull(_columnIndexOfType) ? null : statement.getText(_columnIndexOfType);
                String _tmpReason = statement.isNull(_columnIndexOfReason) ? null : statement.getText(_columnIndexOfReason);
                long time = statement.getLong(_columnIndexOfTime);
                ConnectionTable connectionTable = new ConnectionTable(_tmpAddress, _tmpType, _tmpReason, time);
                connectionTable.setId(statement.getLong(_columnIndexOfId));
                arrayList.add(connectionTable);
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private static Integer _lambda$getSize$5(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM connection_table");
        try {
            // COUNT(*) always yields one row, so the result is the row count narrowed to int; null
            // is returned only if no row or a NULL value is read.
            return (statement.step() && !statement.isNull(0)) ? Integer.valueOf((int) statement.getLong(0)) : null;
        } finally {
            statement.close();
        }
    }

    /** The blocking read of getTypeWithInTime, as RetryDaoCallFunction kind 5 runs it. */
    public static List __db_delegation_patch$getTypeWithInTime$lambda$2$lambda$1(long standardTime, String type, SQLiteConnection connection) {
        return _lambda$getTypeWithInTime$6(type, standardTime, connection);
    }

    private static List _lambda$getTypeWithInTime$6(String type, long standardTime, SQLiteConnection connection) {
        // time > ? is strict: with standardTime 1000, a row at 1000 is left out and one at 1001 is
        // returned; a null type matches no row.
        SQLiteStatement statement = connection.prepare("SELECT * FROM connection_table WHERE type = ? AND time > ?");
        try {
            if (type == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, type);
            }
            statement.bindLong(2, standardTime);
            int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "address");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int _columnIndexOfReason = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reason");
            int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                String _tmpAddress = statement.isNull(_columnIndexOfAddress) ? null : statement.getText(_columnIndexOfAddress);
                String _tmpType = statement.isNull(_columnIndexOfType) ? null : statement.getText(_columnIndexOfType);
                String _tmpReason = statement.isNull(_columnIndexOfReason) ? null : statement.getText(_columnIndexOfReason);
                long time = statement.getLong(_columnIndexOfTime);
                ConnectionTable connectionTable = new ConnectionTable(_tmpAddress, _tmpType, _tmpReason, time);
                connectionTable.setId(statement.getLong(_columnIndexOfId));
                arrayList.add(connectionTable);
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private Object _lambda$insertConnectionTable$0(ConnectionTable connectionTable, SQLiteConnection connection) {
        // insert executes the INSERT OR REPLACE statement with the entity's bound values.
        this.__insertAdapterOfConnectionTable.insert(connection, connectionTable);
        return null;
    }

    private Object _lambda$update$2(ConnectionTable connectionTable, SQLiteConnection connection) {
        this.__updateAdapterOfConnectionTable.handle(connection, connectionTable);
        return null;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every field is bound directly as text or a long.
        return Collections.emptyList();
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public void delete(final ConnectionTable connectionTable) {
        // Flags false, true mean a write run inside a transaction; the caller blocks until it
        // finishes.
        DBUtil.performBlocking(this.__db, false, true, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ConnectionTableDao_Impl.runDelete(ConnectionTableDao_Impl.this, connectionTable, (SQLiteConnection) obj);
            }
        });
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public void deleteAll() {
        // Runs as a blocking write in a transaction, using a prebuilt block object instead of an
        // anonymous one.
        DBUtil.performBlocking(this.__db, false, true, new ReferenceDispatcher(3));
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public void deleteOldest() {
        // Same blocking write-transaction mode as deleteAll.
        DBUtil.performBlocking(this.__db, false, true, new ReferenceDispatcher(2));
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public void deleteTypeAll(final String type) {
        // The type string is captured in the block object handed to DBUtil.
        DBUtil.performBlocking(this.__db, false, true, new SelectorFunction(type, 6));
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public Object getAll(Continuation<? super List<ConnectionTable>> $completion) {
        // true, false means a read-only call outside a transaction; the return value is either the
        // list or the coroutine suspension marker, with the list later delivered through
        // $completion.
        return DBUtil.performSuspending(this.__db, true, false, new MultiTargetFunction(29), $completion);
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public Object getLimit50(Continuation<? super List<ConnectionTable>> $completion) {
        // Suspending read-only call, same mode as getAll.
        return DBUtil.performSuspending(this.__db, true, false, new ReferenceDispatcher(0), $completion);
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public Object getSize(Continuation<? super Integer> $completion) {
        // Suspending read-only call; the count arrives through $completion.
        return DBUtil.performSuspending(this.__db, true, false, new ReferenceDispatcher(1), $completion);
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public List<ConnectionTable> getTypeWithInTime(final String type, final long standardTime) {
        // Blocking read-only call outside a transaction; the cast is needed because
        // performBlocking hands back an untyped value here.
        return (List) DBUtil.performBlocking(this.__db, true, false, new RetryDaoCallFunction(type, 5, standardTime));
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public void insertConnectionTable(final ConnectionTable connectionTable) {
        // The anonymous block captures the entity and this DAO and reaches the private insert body
        // through its static bridge.
        DBUtil.performBlocking(this.__db, false, true, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ConnectionTableDao_Impl.runInsertConnectionTable(ConnectionTableDao_Impl.this, connectionTable, (SQLiteConnection) obj);
            }
        });
    }

    @Override // com.samsung.android.companionservice.connection.database.ConnectionTableDao
    public void update(final ConnectionTable connectionTable) {
        // Blocking write transaction; the block reaches the update adapter through runUpdate.
        DBUtil.performBlocking(this.__db, false, true, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ConnectionTableDao_Impl.runUpdate(ConnectionTableDao_Impl.this, connectionTable, (SQLiteConnection) obj);
            }
        });
    }
}
