/*
 * Stores and reads CurrentTrackTable rows through Room, one row per CurrentTrackEntity across
 * fourteen columns. Each public suspending method hands a callback object and its continuation to
 * DBUtil.performSuspending. Writes run on a writable connection inside a transaction, and reads
 * run read-only without one. The static run* methods take a connection and forward to private
 * workers that prepare SQL, bind parameters, step and close the statement. Inserts and entity
 * deletes go through the two adapters built in the constructor, while bulk deletes, device
 * filters, full reads and counts use SQL written inline.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher;
import com.samsung.android.companionapps.musicsettings.db.data.CurrentTrackEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each override returns Object because it is a Kotlin suspend function seen from Java: the value
 * is either the result or the coroutine suspension marker, and in the latter case the result
 * arrives later through the Continuation.
 */
public final class CurrentTrackDao_Impl implements CurrentTrackDao {
    /**
     * Database whose connections performSuspending lends to every callback; set once in the
     * constructor and never replaced.
     */
    private final RoomDatabase __db;
    /**
     * Binds all fourteen columns and runs INSERT OR IGNORE; single and list inserts share it, so
     * its bind order must keep matching the column list in its createQuery string.
     */
    private final EntityInsertAdapter<CurrentTrackEntity> __insertAdapterOfCurrentTrackEntity;
    /**
     * Binds only device and id, the two columns the DELETE matches on; single and list deletes
     * share it.
     */
    private final EntityDeleteOrUpdateAdapter<CurrentTrackEntity> __deleteAdapterOfCurrentTrackEntity;

    /**
     * Removes the row whose device and id equal the entity's. The getClass() call throws
     * NullPointerException on a null entity before any database work starts.
     */
    @Override
    public final Object delete(final CurrentTrackEntity musicDataEntity, Continuation<? super Unit> $completion) {
        musicDataEntity.getClass();
        return DBUtil.performSuspending(this.__db, false, true, new CurrentTrackDaoCall(this, musicDataEntity, 1), $completion);
    }

    /**
     * The last callback argument, 0 here and 1 in delete, is the only difference from the
     * single-entity delete call. The call completes with the Long that insertAndReturnId produces.
     */
    @Override
    public final Object insert(final CurrentTrackEntity musicDataEntity, Continuation<? super Long> $completion) {
        musicDataEntity.getClass();
        return DBUtil.performSuspending(this.__db, false, true, new CurrentTrackDaoCall(this, musicDataEntity, 0), $completion);
    }

    /**
     * List form of delete: each entity is matched on its own device and id inside one transaction,
     * so an exception partway rolls back the deletes already made for earlier entries.
     */
    @Override
    public final Object delete(final List<CurrentTrackEntity> musicEntities, Continuation<? super Unit> $completion) {
        musicEntities.getClass();
        return DBUtil.performSuspending(this.__db, false, true, new CurrentTrackCallback(this, musicEntities, 1), $completion);
    }

    /**
     * Inserts every entity in one transaction and completes with one Long per input entity, taken
     * from insertAndReturnIdsList.
     */
    @Override
    public final Object insert(final List<CurrentTrackEntity> musicEntities, Continuation<? super List<Long>> $completion) {
        musicEntities.getClass();
        return DBUtil.performSuspending(this.__db, false, true, new CurrentTrackCallback(this, musicEntities, 0), $completion);
    }

    /**
     * Builds both adapters once; their bind methods run again for every entity, so each bind must
     * set every placeholder of its query each time.
     */
    public CurrentTrackDao_Impl(@NonNull RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertAdapterOfCurrentTrackEntity = new EntityInsertAdapter<CurrentTrackEntity>() {
            // Placeholder indexes start at 1 and follow the createQuery column list: 1 device, 2
            // id, and so on through 14 reservedString2. A null text field is bound as SQL NULL
            // instead of passing null to bindText.
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull CurrentTrackEntity entity) {
                if (entity.getDevice() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getDevice());
                }
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getTitle());
                }
                if (entity.getSubtitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getSubtitle());
                }
                if (entity.getAlbum() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getAlbum());
                }
                // duration and the three reservedLong values are primitive longs, so they are
                // bound without a null check and this adapter never stores them as NULL.
                statement.bindLong(6, entity.getDuration());
                if (entity.getRelativePath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getRelativePath());
                }
                if (entity.getDisplayName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getDisplayName());
                }
                statement.bindLong(9, entity.getReservedLong0());
                statement.bindLong(10, entity.getReservedLong1());
                statement.bindLong(11, entity.getReservedLong2());
                if (entity.getReservedString0() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, entity.getReservedString0());
                }
                if (entity.getReservedString1() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, entity.getReservedString1());
                }
                if (entity.getReservedString2() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getReservedString2());
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR IGNORE turns a constraint conflict into a skipped row, so an entity that
                // collides with a stored row leaves that row unchanged instead of raising an
                // error.
                return "INSERT OR IGNORE INTO `CurrentTrackTable` (`device`,`id`,`title`,`subtitle`,`album`,`duration`,`relativePath`,`displayName`,`reservedLong0`,`reservedLong1`,`reservedLong2`,`reservedString0`,`reservedString1`,`reservedString2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deleteAdapterOfCurrentTrackEntity = new EntityDeleteOrUpdateAdapter<CurrentTrackEntity>() {
            // Only positions 1 and 2 are bound because the DELETE below has just two placeholders;
            // changing its WHERE clause means changing this bind to match.
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull CurrentTrackEntity entity) {
                if (entity.getDevice() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getDevice());
                }
                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getId());
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // SQL equality is never true against NULL, so an entity whose device or id is null
                // deletes nothing.
                return "DELETE FROM `CurrentTrackTable` WHERE `device` = ? AND `id` = ?";
            }
        };
    }

    /**
     * Empty because every column maps directly to text or a long, so no type converter is needed
     * for this DAO.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, new BixbyCallDispatcher(27), $completion);
    }

    /**
     * Unlike insert and delete, no getClass() check is made here, so a null device is passed on to
     * the callback without throwing.
     */
    @Override
    public Object deleteByDevice(String device, Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(this.__db, false, true, new androidx.room.support.f_2(device, 8), $completion);
    }

    @Override
    public Object getAll(Continuation<? super List<CurrentTrackEntity>> $completion) {
        return DBUtil.performSuspending(this.__db, true, false, new BixbyCallDispatcher(28), $completion);
    }

    /**
     * Same as deleteByDevice: device may be null and is handed to the callback unchecked.
     */
    @Override
    public Object getByDevice(String device, Continuation<? super List<CurrentTrackEntity>> $completion) {
        return DBUtil.performSuspending(this.__db, true, false, new androidx.room.support.f_2(device, 10), $completion);
    }

    @Override
    public Object getCountAll(Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(this.__db, true, false, new BixbyCallDispatcher(29), $completion);
    }

    @Override
    public Object getCountByDevice(String device, Continuation<? super Integer> $completion) {
        return DBUtil.performSuspending(this.__db, true, false, new androidx.room.support.f_2(device, 9), $completion);
    }

    /**
     * Static entry point that takes the DAO explicitly as _this and forwards to the private
     * insertEntity; the connection must already be open, as performSuspending supplies it.
     */
    public static Long runInsert(CurrentTrackDao_Impl _this, CurrentTrackEntity musicDataEntity, SQLiteConnection _connection) {
        return _this.insertEntity(musicDataEntity, _connection);
    }

    /**
     * An ignored conflicting row still returns normally here rather than throwing, because of OR
     * IGNORE in the adapter's query.
     */
    private Long insertEntity(CurrentTrackEntity musicDataEntity, SQLiteConnection _connection) {
        return this.__insertAdapterOfCurrentTrackEntity.insertAndReturnId(_connection, musicDataEntity);
    }

    public static List runInsertList(CurrentTrackDao_Impl _this, List musicList, SQLiteConnection _connection) {
        return _this.insertList(musicList, _connection);
    }

    /**
     * The raw List is expected to hold only CurrentTrackEntity objects; any other element type
     * fails with ClassCastException when the adapter binds it.
     */
    private List insertList(List musicList, SQLiteConnection _connection) {
        return this.__insertAdapterOfCurrentTrackEntity.insertAndReturnIdsList(_connection, musicList);
    }

    public static Unit runDeleteEntity(CurrentTrackDao_Impl _this, CurrentTrackEntity musicDataEntity, SQLiteConnection _connection) {
        return _this.deleteEntity(musicDataEntity, _connection);
    }

    /**
     * Returns Unit.INSTANCE, the Kotlin value for "no result", so the suspending delete completes
     * with Unit.
     */
    private Unit deleteEntity(CurrentTrackEntity musicDataEntity, SQLiteConnection _connection) {
        // handle binds device and id and steps the DELETE once; the row count it could report is
        // not passed back to the caller.
        this.__deleteAdapterOfCurrentTrackEntity.handle(_connection, musicDataEntity);
        return Unit.INSTANCE;
    }

    public static Unit runDeleteList(CurrentTrackDao_Impl _this, List musicList, SQLiteConnection _connection) {
        return _this.deleteList(musicList, _connection);
    }

    private Unit deleteList(List musicList, SQLiteConnection _connection) {
        // handleMultiple runs the one DELETE for each list element in turn, matching each entity
        // on its own device and id.
        this.__deleteAdapterOfCurrentTrackEntity.handleMultiple(_connection, musicList);
        return Unit.INSTANCE;
    }

    /**
     * Needs no DAO argument because the work uses only the connection and a fixed SQL string.
     */
    public static Integer runDeleteAll(SQLiteConnection _connection) {
        return deleteAllRows(_connection);
    }

    /**
     * getTotalChangedRows must be read right after step and before any other statement on this
     * connection, or it would report that later statement's count. Example: with five rows stored,
     * this returns 5 and leaves the table empty.
     */
    private static Integer deleteAllRows(SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM CurrentTrackTable");
        try {
            _stmt.step();
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
        } finally {
            // Closing in finally releases the prepared statement even when step throws.
            _stmt.close();
        }
    }

    public static Integer runDeleteByDevice(String device, SQLiteConnection _connection) {
        return deleteRowsByDevice(device, _connection);
    }

    /**
     * Example: with rows for devices A, A and B, passing A deletes two rows and returns 2, while
     * passing C returns 0. A null device binds NULL, and since device = NULL is never true in SQL,
     * nothing is deleted and the result is 0.
     */
    private static Integer deleteRowsByDevice(String device, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM CurrentTrackTable WHERE device = ?");
        try {
            if (device == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, device);
            }
            _stmt.step();
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(_connection));
        } finally {
            _stmt.close();
        }
    }

    public static List runGetAll(SQLiteConnection _connection) {
        return queryAll(_connection);
    }

    private static List queryAll(SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM CurrentTrackTable");
        try {
            // Column positions are looked up by name once before stepping, so the order SELECT *
            // returns does not matter; getColumnIndexOrThrow throws if a column is missing from
            // the result.
            int _cursorIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _cursorIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            int _cursorIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
            int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            int _cursorIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativePath");
            int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
            int _cursorIndexOfReservedLong0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong0");
            int _cursorIndexOfReservedLong1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong1");
            int _cursorIndexOfReservedLong2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong2");
            int _cursorIndexOfReservedString0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString0");
            int _cursorIndexOfReservedString1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString1");
            int _cursorIndexOfReservedString2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString2");
            // Starts empty and is returned as is when the table has no rows, so callers get an
            // empty list, never null.
            List<CurrentTrackEntity> _result = new ArrayList<>();
            // step moves to the next row and returns false after the last one, which ends the
            // loop.
            while (_stmt.step()) {
                String _tmpDevice;
                String _tmpId;
                String _tmpTitle;
                String _tmpSubtitle;
                String _tmpAlbum;
                long _tmpDuration;
                String _tmpRelativePath;
                String _tmpDisplayName;
                long _tmpReservedLong0;
                long _tmpReservedLong1;
                long _tmpReservedLong2;
                String _tmpReservedString0;
                String _tmpReservedString1;
                String _tmpReservedString2;
                // Each text column is checked with isNull first so that a stored NULL becomes a
                // Java null instead of being read with getText.
                if (_stmt.isNull(_cursorIndexOfDevice)) {
                    _tmpDevice = null;
                } else {
                    _tmpDevice = _stmt.getText(_cursorIndexOfDevice);
                }
                if (_stmt.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getText(_cursorIndexOfId);
                }
                if (_stmt.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
                }
                if (_stmt.isNull(_cursorIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle);
                }
                if (_stmt.isNull(_cursorIndexOfAlbum)) {
                    _tmpAlbum = null;
                } else {
                    _tmpAlbum = _stmt.getText(_cursorIndexOfAlbum);
                }
                // Long columns are read without an isNull check; under SQLite, a NULL read as an
                // integer yields 0.
                _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
                if (_stmt.isNull(_cursorIndexOfRelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _stmt.getText(_cursorIndexOfRelativePath);
                }
                if (_stmt.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName);
                }
                _tmpReservedLong0 = _stmt.getLong(_cursorIndexOfReservedLong0);
                _tmpReservedLong1 = _stmt.getLong(_cursorIndexOfReservedLong1);
                _tmpReservedLong2 = _stmt.getLong(_cursorIndexOfReservedLong2);
                if (_stmt.isNull(_cursorIndexOfReservedString0)) {
                    _tmpReservedString0 = null;
                } else {
                    _tmpReservedString0 = _stmt.getText(_cursorIndexOfReservedString0);
                }
                if (_stmt.isNull(_cursorIndexOfReservedString1)) {
                    _tmpReservedString1 = null;
                } else {
                    _tmpReservedString1 = _stmt.getText(_cursorIndexOfReservedString1);
                }
                if (_stmt.isNull(_cursorIndexOfReservedString2)) {
                    _tmpReservedString2 = null;
                } else {
                    _tmpReservedString2 = _stmt.getText(_cursorIndexOfReservedString2);
                }
                // Argument order matches the insert adapter's bind order: device, id, title,
                // subtitle, album, duration, relativePath, displayName, the three reserved longs,
                // then the three reserved strings.
                _result.add(new CurrentTrackEntity(_tmpDevice, _tmpId, _tmpTitle, _tmpSubtitle, _tmpAlbum, _tmpDuration, _tmpRelativePath, _tmpDisplayName, _tmpReservedLong0, _tmpReservedLong1, _tmpReservedLong2, _tmpReservedString0, _tmpReservedString1, _tmpReservedString2));
            }
            List<CurrentTrackEntity> list = _result;
            return list;
        } finally {
            _stmt.close();
        }
    }

    public static List runGetByDevice(String device, SQLiteConnection _connection) {
        return queryByDevice(device, _connection);
    }

    /**
     * Same row mapping as queryAll but filtered on device, with the parameter bound before column
     * lookup and stepping. A null device matches no row under SQL equality, so the result is then
     * an empty list.
     */
    private static List queryByDevice(String device, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM CurrentTrackTable WHERE device = ?");
        try {
            if (device == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, device);
            }
            int _cursorIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
            int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            int _cursorIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            int _cursorIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
            int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            int _cursorIndexOfRelativePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativePath");
            int _cursorIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
            int _cursorIndexOfReservedLong0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong0");
            int _cursorIndexOfReservedLong1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong1");
            int _cursorIndexOfReservedLong2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedLong2");
            int _cursorIndexOfReservedString0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString0");
            int _cursorIndexOfReservedString1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString1");
            int _cursorIndexOfReservedString2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reservedString2");
            // Rows are appended in the order SQLite returns them; the query has no ORDER BY, so
            // this SQL does not fix that order.
            List<CurrentTrackEntity> _result = new ArrayList<>();
            while (_stmt.step()) {
                String _tmpDevice;
                String _tmpId;
                String _tmpTitle;
                String _tmpSubtitle;
                String _tmpAlbum;
                long _tmpDuration;
                String _tmpRelativePath;
                String _tmpDisplayName;
                long _tmpReservedLong0;
                long _tmpReservedLong1;
                long _tmpReservedLong2;
                String _tmpReservedString0;
                String _tmpReservedString1;
                String _tmpReservedString2;
                if (_stmt.isNull(_cursorIndexOfDevice)) {
                    _tmpDevice = null;
                } else {
                    _tmpDevice = _stmt.getText(_cursorIndexOfDevice);
                }
                if (_stmt.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _stmt.getText(_cursorIndexOfId);
                }
                if (_stmt.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
                }
                if (_stmt.isNull(_cursorIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle);
                }
                if (_stmt.isNull(_cursorIndexOfAlbum)) {
                    _tmpAlbum = null;
                } else {
                    _tmpAlbum = _stmt.getText(_cursorIndexOfAlbum);
                }
                _tmpDuration = _stmt.getLong(_cursorIndexOfDuration);
                if (_stmt.isNull(_cursorIndexOfRelativePath)) {
                    _tmpRelativePath = null;
                } else {
                    _tmpRelativePath = _stmt.getText(_cursorIndexOfRelativePath);
                }
                if (_stmt.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _stmt.getText(_cursorIndexOfDisplayName);
                }
                _tmpReservedLong0 = _stmt.getLong(_cursorIndexOfReservedLong0);
                _tmpReservedLong1 = _stmt.getLong(_cursorIndexOfReservedLong1);
                _tmpReservedLong2 = _stmt.getLong(_cursorIndexOfReservedLong2);
                if (_stmt.isNull(_cursorIndexOfReservedString0)) {
                    _tmpReservedString0 = null;
                } else {
                    _tmpReservedString0 = _stmt.getText(_cursorIndexOfReservedString0);
                }
                if (_stmt.isNull(_cursorIndexOfReservedString1)) {
                    _tmpReservedString1 = null;
                } else {
                    _tmpReservedString1 = _stmt.getText(_cursorIndexOfReservedString1);
                }
                if (_stmt.isNull(_cursorIndexOfReservedString2)) {
                    _tmpReservedString2 = null;
                } else {
                    _tmpReservedString2 = _stmt.getText(_cursorIndexOfReservedString2);
                }
                // One entity per matching row, built with the same argument order as in queryAll.
                _result.add(new CurrentTrackEntity(_tmpDevice, _tmpId, _tmpTitle, _tmpSubtitle, _tmpAlbum, _tmpDuration, _tmpRelativePath, _tmpDisplayName, _tmpReservedLong0, _tmpReservedLong1, _tmpReservedLong2, _tmpReservedString0, _tmpReservedString1, _tmpReservedString2));
            }
            List<CurrentTrackEntity> list = _result;
            return list;
        } finally {
            _stmt.close();
        }
    }

    public static Integer runGetCountAll(SQLiteConnection _connection) {
        return countAllRows(_connection);
    }

    /**
     * COUNT(*) yields one row even for an empty table, so an empty table gives 0 rather than null.
     * The null fallback is reached only if step produces no row or column 0 is NULL.
     */
    private static Integer countAllRows(SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare("SELECT COUNT(*) FROM CurrentTrackTable");
        try {
            Integer _result = null;
            if (_stmt.step() && !_stmt.isNull(0)) {
                // The count is read as a long and narrowed to int for the Integer result.
                _result = Integer.valueOf((int) _stmt.getLong(0));
            }
            Integer num = _result;
            return num;
        } finally {
            _stmt.close();
        }
    }

    public static Integer runGetCountByDevice(String device, SQLiteConnection _connection) {
        return countRowsByDevice(device, _connection);
    }

    private static Integer countRowsByDevice(String device, SQLiteConnection _connection) {
        // Example: with rows for devices A, A and B, this gives 2 for A and 0 for C; a null device
        // also gives 0 because device = NULL never holds.
        SQLiteStatement _stmt = _connection.prepare("SELECT COUNT(*) FROM CurrentTrackTable WHERE device = ?");
        try {
            if (device == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, device);
            }
            Integer _result = null;
            if (_stmt.step() && !_stmt.isNull(0)) {
                _result = Integer.valueOf((int) _stmt.getLong(0));
            }
            Integer num = _result;
            return num;
        } finally {
            // Released in finally as in the other workers, so an exception from binding or
            // stepping still frees the statement.
            _stmt.close();
        }
    }
}
