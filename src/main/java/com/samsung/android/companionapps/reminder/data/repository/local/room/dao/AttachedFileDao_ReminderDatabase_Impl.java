/*
 * Stores and reads AttachedFile rows in the attached_file table of the RoomDatabase passed to the
 * constructor. Each public DAO method wraps its arguments in a callback and runs it through
 * DBUtil.performBlocking, which blocks the caller. Writes and the multi-uuid lookup run on a
 * writable connection inside a transaction. The two plain SELECTs run read-only without one.
 * Static forwarders take the DAO, the arguments and a connection, and lead to private bodies that
 * prepare SQL, bind parameters by position and map rows into AttachedFile objects. Entity inserts
 * and deletes share two adapters built once in the constructor.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.support.f_2;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.musicsettings.db.DaoCallDispatcher;
import com.samsung.android.companionapps.musictransfer.ui.list.CapturedResultDispatcher;
import com.samsung.android.companionapps.reminder.data.model.AttachedFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The adapter fields are final and set only in the constructor, so every call on this DAO reuses
 * the same SQL text and binding logic; the connection is supplied per call.
 */
public final class AttachedFileDao_ReminderDatabase_Impl extends AttachedFileDao {
    private final RoomDatabase __db;
    private final EntityInsertAdapter<AttachedFile> __insertAdapterOfAttachedFile;
    private final EntityDeleteOrUpdateAdapter<AttachedFile> __deleteAdapterOfAttachedFile;

    @Override
    public long insert(final AttachedFile attachedFile) {
        // getClass() on the argument throws NullPointerException for a null entity before any
        // transaction is opened.
        attachedFile.getClass();
        // The flags (false, true) mean a writable connection inside a transaction. The block's
        // boxed Long row id is unboxed for the caller.
        return (Long) DBUtil.performBlocking(__db, false, true,
                new CapturedResultDispatcher(this, attachedFile, 12));
    }

    /**
     * Forwarder with the shape of a connection block: DAO instance, entity and connection in, the
     * boxed row id from insertFileBody out.
     */
    public static Long insertFile(AttachedFileDao_ReminderDatabase_Impl impl, AttachedFile attachedFile, SQLiteConnection connection) {
        return impl.insertFileBody(attachedFile, connection);
    }

    @Override
    public void insert(final List<AttachedFile> attachedFileList) {
        // A null list fails here. An empty list still opens a transaction, but the adapter steps
        // no insert.
        attachedFileList.getClass();
        DBUtil.performBlocking(__db, false, true, new AttachedFileDaoCallback(this, attachedFileList, 0));
    }

    public static Object insertAttachedFiles(AttachedFileDao_ReminderDatabase_Impl impl, List list, SQLiteConnection connection) {
        return impl.insertFileListBody(list, connection);
    }

    @Override
    public void delete(final List<AttachedFile> attachedFileList) {
        attachedFileList.getClass();
        DBUtil.performBlocking(__db, false, true, new AttachedFileDaoCallback(this, attachedFileList, 1));
    }

    public static Object deleteAttachedFiles(AttachedFileDao_ReminderDatabase_Impl impl, List list, SQLiteConnection connection) {
        return impl.deleteFileListBody(list, connection);
    }

    @Override
    public void deleteByUuid(final List<String> uuidList) {
        StringBuilder builder = c.s("DELETE FROM attached_file WHERE reminder_uuid IN (");
        // One ? is appended per uuid, so three uuids give "DELETE FROM attached_file WHERE
        // reminder_uuid IN (?,?,?)". Bind positions 1 to 3 then follow the list's iteration order.
        StringUtil.appendPlaceholders(builder, uuidList.size());
        String query = builder.append(")").toString();
        // The SQL text is built on the calling thread, before the transaction. It travels with the
        // same list into the block, so the placeholder count and the bound values come from one
        // source.
        DBUtil.performBlocking(__db, false, true, new DaoStatementLambda(0, query, uuidList));
    }

    public static Object runListStatement(String sql, List list, SQLiteConnection connection) {
        return deleteByUuidBody(sql, list, connection);
    }

    @Override
    public List<AttachedFile> getAttachedFileList(final String uuid) {
        // The flags (true, false) select a read-only connection without a transaction, enough for
        // this single SELECT.
        return (List) DBUtil.performBlocking(__db, true, false, new f_2(uuid, 18));
    }

    public static List queryFilesByUuid(String uuid, SQLiteConnection connection) {
        return queryFilesByUuidBody(uuid, connection);
    }

    @Override
    public List<AttachedFile> getNeedImageUpdateItem() {
        return (List) DBUtil.performBlocking(__db, true, false,
                new DaoCallDispatcher(17));
    }

    public static List queryNeedImageUpdateFiles(SQLiteConnection connection) {
        return queryNeedImageUpdateFilesBody(connection);
    }

    @Override
    public Map<String, List<AttachedFile>> getAttachedFileList(final List<String> uuidList) {
        // Unlike the single-uuid read, this asks for a writable transaction, so the superclass
        // implementation runs entirely inside one transaction.
        return (Map) DBUtil.performBlocking(__db, false, true, new AttachedFileDaoCallback(this, uuidList, 2));
    }

    public static Map getAttachedFileList(AttachedFileDao_ReminderDatabase_Impl impl, List list, SQLiteConnection connection) {
        return impl.getAttachedFileListFromSuper(list, connection);
    }

    public AttachedFileDao_ReminderDatabase_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        __insertAdapterOfAttachedFile = new EntityInsertAdapter<AttachedFile>() {
            @Override
            public void bind(@NonNull final SQLiteStatement statement, @NonNull final AttachedFile entity) {
                // Bind positions follow the column list in createQuery: 1 original_image_path
                // takes fileName, 2 local_position, 3 image_base64, 4 _id, 5 reminder_uuid. Null
                // text fields bind NULL instead of failing.
                String fileName = entity.fileName;
                if (fileName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, fileName);
                }
                statement.bindLong(2, entity.localPosition);
                String imageBase64 = entity.imageBase64;
                if (imageBase64 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, imageBase64);
                }
                // _id is bound through nullif(?, 0). An entity with id 0 binds NULL for _id, while
                // an id of 7 binds 7 and targets that row.
                statement.bindLong(4, entity.id);
                String reminderUuid = entity.reminderUuid;
                if (reminderUuid == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, reminderUuid);
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a uniqueness constraint is replaced
                // rather than aborting the statement or the transaction.
                return "INSERT OR REPLACE INTO `attached_file` (`original_image_path`,`local_position`,`image_base64`,`_id`,`reminder_uuid`) VALUES (?,?,?,nullif(?, 0),?)";
            }
        };
        __deleteAdapterOfAttachedFile = new EntityDeleteOrUpdateAdapter<AttachedFile>() {
            @Override
            public void bind(@NonNull final SQLiteStatement statement, @NonNull final AttachedFile entity) {
                // Only _id is bound, so deletion matches on the id alone. Every other field of the
                // entity is ignored.
                statement.bindLong(1, entity.id);
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `attached_file` WHERE `_id` = ?";
            }
        };
    }

    private Object insertFileListBody(List list, SQLiteConnection _connection) {
        // The adapter prepares the INSERT once and binds and steps it for each element on the
        // caller's connection.
        __insertAdapterOfAttachedFile.insert(_connection, list);
        return null;
    }

    private Object deleteFileListBody(List list, SQLiteConnection _connection) {
        // handleMultiple returns the number of rows removed. That count is discarded and the block
        // yields null.
        __deleteAdapterOfAttachedFile.handleMultiple(_connection, list);
        return null;
    }

    private static Object deleteByUuidBody(String sql, List list, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            // Positions start at 1 and advance once per element, matching the placeholders built
            // from the same list. A null uuid binds NULL, which an IN test never matches.
            int i = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (str == null) {
                    _stmt.bindNull(i);
                } else {
                    _stmt.bindText(i, str);
                }
                i++;
            }
            // One step executes the DELETE. The finally block closes the statement even when
            // binding throws.
            _stmt.step();
            return null;
        } finally {
            _stmt.close();
        }
    }

    private static List queryFilesByUuidBody(String uuid, SQLiteConnection _connection) {
        // IN with a single placeholder acts as equality. A null uuid therefore returns an empty
        // list, because NULL compares equal to nothing.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM attached_file WHERE reminder_uuid IN (?)");
        try {
            if (uuid == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, uuid);
            }
            // Column indexes are resolved by name once, before the row loop, and the lookup throws
            // if the result lacks one of the five columns.
            int columnIndexOfCursor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_image_path");
            int columnIndexOfCursor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_position");
            int columnIndexOfCursor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_base64");
            int columnIndexOfCursor4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int columnIndexOfCursor5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_uuid");
            ArrayList arrayList = new ArrayList();
            while (_stmt.step()) {
                // The constructor receives reminder_uuid, original_image_path, local_position
                // narrowed to int, then image_base64. A stored position beyond int range keeps
                // only its low 32 bits.
                AttachedFile attachedFile = new AttachedFile(_stmt.isNull(columnIndexOfCursor5) ? null : _stmt.getText(columnIndexOfCursor5), _stmt.isNull(columnIndexOfCursor) ? null : _stmt.getText(columnIndexOfCursor), (int) _stmt.getLong(columnIndexOfCursor2), _stmt.isNull(columnIndexOfCursor3) ? null : _stmt.getText(columnIndexOfCursor3));
                // _id is not a constructor argument, so it is assigned after construction.
                attachedFile.id = _stmt.getLong(columnIndexOfCursor4);
                arrayList.add(attachedFile);
            }
            // No matching rows yields an empty list, never null.
            return arrayList;
        } finally {
            _stmt.close();
        }
    }

    private static List queryNeedImageUpdateFilesBody(SQLiteConnection _connection) {
        // NULLIF turns '' into NULL. Rows whose image_base64 is NULL or the empty string are
        // returned, and any other value excludes the row.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM attached_file WHERE NULLIF(image_base64, '') IS NULL");
        try {
            int columnIndexOfCursor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_image_path");
            int columnIndexOfCursor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_position");
            int columnIndexOfCursor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_base64");
            int columnIndexOfCursor4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int columnIndexOfCursor5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_uuid");
            ArrayList arrayList = new ArrayList();
            while (_stmt.step()) {
                AttachedFile attachedFile = new AttachedFile(_stmt.isNull(columnIndexOfCursor5) ? null : _stmt.getText(columnIndexOfCursor5), _stmt.isNull(columnIndexOfCursor) ? null : _stmt.getText(columnIndexOfCursor), (int) _stmt.getLong(columnIndexOfCursor2), _stmt.isNull(columnIndexOfCursor3) ? null : _stmt.getText(columnIndexOfCursor3));
                attachedFile.id = _stmt.getLong(columnIndexOfCursor4);
                arrayList.add(attachedFile);
            }
            return arrayList;
        } finally {
            _stmt.close();
        }
    }

    private Long insertFileBody(AttachedFile attachedFile, SQLiteConnection _connection) {
        // insertAndReturnId steps the INSERT and reports the row id of the inserted row. It is
        // boxed so it fits the block's generic result type.
        long rowId = __insertAdapterOfAttachedFile.insertAndReturnId(_connection, attachedFile);
        return Long.valueOf(rowId);
    }

    private Map getAttachedFileListFromSuper(List list, SQLiteConnection connection) {
        // The super call reaches AttachedFileDao's own implementation. Calling the override
        // instead would re-enter performBlocking from inside the block.
        return super.getAttachedFileList(list);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // This DAO declares no type converters, because each column is bound as plain text or a
        // long.
        return Collections.emptyList();
    }
}
