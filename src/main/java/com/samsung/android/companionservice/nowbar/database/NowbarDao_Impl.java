/*
 * Reads and writes rows of the nowbar_tb table, where each row is one node id holding two text
 * lists. The insert and the two deletes are suspending: they hand a write lambda to
 * DBUtil.performSuspending. getAllNodes, getTargetNode and updateTargetNode instead block through
 * DBUtil.performBlocking. The public static helpers that take a SQLiteConnection hold the SQL
 * work, so they can run on any open connection; the ones that prepare their own statement close it
 * in a finally block. The three Cursor methods go through RoomDatabase.query and return the Cursor
 * open, so closing it is left to the caller.
 */
package com.samsung.android.companionservice.nowbar.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NowbarDao_Impl implements NowbarDao {
  /**
   * The database that every query and transaction in this DAO runs against, and the source of the
   * connections DBUtil passes to the lambdas.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertConfig call; it supplies the insert
   * SQL and binds one NowbarData to it.
   */
  private final EntityInsertAdapter<NowbarData> __insertAdapterOfNowbarData;

  public NowbarDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNowbarData = new EntityInsertAdapter<NowbarData>() {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE turns an insert whose nodeid already exists into a replacement of that row
        // instead of a constraint failure, so insertConfig acts as an upsert keyed on nodeid.
        return "INSERT OR REPLACE INTO `nowbar_tb` (`nodeid`,`samsungapplist`,`nonsamsungapplist`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NowbarData entity) {
        // Parameters are 1-based and follow the column order in the query: 1 is nodeid, 2 and 3
        // are the two list columns. A null field is bound as SQL NULL rather than skipped.
        if (entity.getNodeid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getNodeid());
        }
        if (entity.getSamsungapplist() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSamsungapplist());
        }
        if (entity.getNonsamsungapplist() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getNonsamsungapplist());
        }
      }
    };
  }

  @Override
  public Object insertConfig(final NowbarData appDatabase,
      final Continuation<? super Unit> $completion) {
    // The flags are isReadOnly=false and inTransaction=true, so the insert runs as a write inside
    // a transaction. The returned Object is the coroutine result or the suspension marker.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> insertConfigAction(this, appDatabase, _connection), $completion);
  }

  /** The insert of insertConfig on an open connection (the music list dispatcher's last case). */
  public static Unit insertConfigAction(NowbarDao_Impl impl, NowbarData appDatabase, SQLiteConnection _connection) {
    impl.__insertAdapterOfNowbarData.insert(_connection, appDatabase);
    return Unit.INSTANCE;
  }

  @Override
  public Object deleteTargetNode(final String nodeId,
      final Continuation<? super Unit> $completion) {
    // Uses the same write-in-transaction flags as insertConfig; the actual work is the static
    // overload below.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> deleteTargetNode(nodeId, _connection), $completion);
  }

  /** The delete of deleteTargetNode on an open connection. */
  public static Unit deleteTargetNode(final String nodeId, final SQLiteConnection _connection) {
    final String _sql = "DELETE FROM nowbar_tb WHERE nodeid = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A bound NULL matches no row, because nodeid = NULL is never true in SQL, so a null nodeId
      // deletes nothing and raises no error.
      if (nodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, nodeId);
      }
      // One step() runs the DELETE; the statement yields no rows, so the return value is ignored.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      // Closing in finally releases the prepared statement even when binding or stepping throws.
      _stmt.close();
    }
  }

  @Override
  public Object deleteAllNodes(final Continuation<? super Unit> $completion) {
    // Has no WHERE clause, so it empties the table; like the other deletes, it runs as a write
    // inside a transaction.
    return DBUtil.performSuspending(__db, false, true, NowbarDao_Impl::deleteAllNodesAction, $completion);
  }

  @Override
  public List<NowbarData> getAllNodes() {
    // Flags read-only=true and transaction=false make this a plain read that blocks the calling
    // thread until the whole list is built.
    return DBUtil.performBlocking(__db, true, false, NowbarDao_Impl::getAllNodesAction);
  }

  public static Unit deleteAllNodesAction(SQLiteConnection _connection) {
    final String _sql = "DELETE FROM nowbar_tb";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  public static List<NowbarData> getAllNodesAction(SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM nowbar_tb";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Column indexes are looked up by name instead of assumed from SELECT *, so column order in
      // the table does not matter; a missing column throws.
      final int _columnIdNodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nodeid");
      final int _columnIdSamsung = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "samsungapplist");
      final int _columnIdNonSamsung = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nonsamsungapplist");
      final List<NowbarData> _result = new ArrayList<NowbarData>();
      // Each step() advances one row, so an empty table gives an empty list, never null.
      while (_stmt.step()) {
        final String _tmpNodeId;
        // The isNull checks map SQL NULL to Java null instead of calling getText on a null column.
        if (_stmt.isNull(_columnIdNodeId)) {
          _tmpNodeId = null;
        } else {
          _tmpNodeId = _stmt.getText(_columnIdNodeId);
        }
        final String _tmpSamsung;
        if (_stmt.isNull(_columnIdSamsung)) {
          _tmpSamsung = null;
        } else {
          _tmpSamsung = _stmt.getText(_columnIdSamsung);
        }
        final String _tmpNonSamsung;
        if (_stmt.isNull(_columnIdNonSamsung)) {
          _tmpNonSamsung = null;
        } else {
          _tmpNonSamsung = _stmt.getText(_columnIdNonSamsung);
        }
        _result.add(new NowbarData(_tmpNodeId, _tmpSamsung, _tmpNonSamsung));
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  @Override
  public Cursor getAllNodesCursor() {
    final String _sql = "SELECT * FROM nowbar_tb";
    // The 0 is the number of bind arguments.
    RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    return __db.query(_internalQuery);
  }

  @Override
  public Cursor getByRawQuery(final SupportSQLiteQuery query) {
    // Runs whatever SQL and bindings the caller built; this method adds no table restriction or
    // check of its own.
    return __db.query(query);
  }

  @Override
  public Cursor getCursorByNodeId(final String nodeId) {
    final String _sql = "SELECT * FROM nowbar_tb WHERE nodeid = ?";
    // Has one bind slot for nodeid; as in deleteTargetNode, a null id matches no row and yields an
    // empty cursor.
    RoomSQLiteQuery _internalQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1);
    int _argIndex = 1;
    if (nodeId == null) {
      _internalQuery.bindNull(_argIndex);
    } else {
      _internalQuery.bindText(_argIndex, nodeId);
    }
    return __db.query(_internalQuery);
  }

  @Override
  public void updateTargetNode(final String nodeid, final String samsungapplist,
      final String nonsamsungapplist) {
    // Only the two list columns change, and the row is chosen by nodeid, so an unknown or null id
    // updates zero rows without error.
    final String _sql = "UPDATE nowbar_tb SET samsungapplist = ?, nonsamsungapplist = ? WHERE nodeid = ? ";
    // Runs blocking on the caller's thread as a write inside a transaction; the lambda returns
    // null because the update has no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (samsungapplist == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, samsungapplist);
        }
        _argIndex = 2;
        if (nonsamsungapplist == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, nonsamsungapplist);
        }
        _argIndex = 3;
        if (nodeid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, nodeid);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public NowbarData getTargetNode(final String nodeId) {
    // Uses the same blocking, read-only, non-transaction call as getAllNodes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> getTargetNode(nodeId, _connection));
  }

  /** The query of getTargetNode on an open connection: the row of nodeId, or null. */
  public static NowbarData getTargetNode(final String nodeId, final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM nowbar_tb WHERE nodeid = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (nodeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, nodeId);
      }
      final int _columnIdNodeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nodeid");
      final int _columnIdSamsung = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "samsungapplist");
      final int _columnIdNonSamsung = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nonsamsungapplist");
      final NowbarData _result;
      // Only the first step() is read, since nodeid is the table's primary key and at most one row
      // can match; no row gives null.
      if (_stmt.step()) {
        final String _tmpNodeId;
        if (_stmt.isNull(_columnIdNodeId)) {
          _tmpNodeId = null;
        } else {
          _tmpNodeId = _stmt.getText(_columnIdNodeId);
        }
        final String _tmpSamsung;
        if (_stmt.isNull(_columnIdSamsung)) {
          _tmpSamsung = null;
        } else {
          _tmpSamsung = _stmt.getText(_columnIdSamsung);
        }
        final String _tmpNonSamsung;
        if (_stmt.isNull(_columnIdNonSamsung)) {
          _tmpNonSamsung = null;
        } else {
          _tmpNonSamsung = _stmt.getText(_columnIdNonSamsung);
        }
        _result = new NowbarData(_tmpNodeId, _tmpSamsung, _tmpNonSamsung);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is TEXT mapped straight to String, so no type converters are
    // needed.
    return Collections.emptyList();
  }
}
