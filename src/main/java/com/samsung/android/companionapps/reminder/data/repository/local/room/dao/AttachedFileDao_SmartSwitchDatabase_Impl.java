/*
 * Stores and reads AttachedFile rows in the attached_file table of the RoomDatabase handed to the
 * constructor. Public methods package their arguments into a callback that DBUtil.performBlocking
 * runs while the calling thread waits. Writes and the multi-uuid lookup use a writable
 * transaction; the two single SELECTs use a read-only connection without one. Static forwarders
 * with an (instance, arguments, connection) or (arguments, connection) shape lead to private
 * bodies that prepare SQL, bind parameters in order and build AttachedFile objects from rows.
 * Whole-entity inserts and deletes share two adapters created once.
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
 * Both adapter fields are created once in the constructor and shared by all later calls. Each call
 * supplies its own connection from performBlocking.
 */
public final class AttachedFileDao_SmartSwitchDatabase_Impl extends AttachedFileDao {
    private final RoomDatabase __db;
    private final EntityInsertAdapter<AttachedFile> __insertAdapterOfAttachedFile;
    private final EntityDeleteOrUpdateAdapter<AttachedFile> __deleteAdapterOfAttachedFile;

    @Override
    public long insert(final AttachedFile attachedFile) {
        // A null entity throws NullPointerException here, before a connection is requested.
        attachedFile.getClass();
        // The flags (false, true) request a writable, transactional connection. The Long the block
        // returns is unboxed to the primitive row id.
        return (Long) DBUtil.performBlocking(__db, false, true,
                new CapturedResultDispatcher(this, attachedFile, 13));
    }

    /**
     * Connection-block-shaped forwarder that hands the entity and connection to insertFileBody and
     * returns its boxed row id.
     */
    public static Long insertFile(AttachedFileDao_SmartSwitchDatabase_Impl impl, AttachedFile attachedFile, SQLiteConnection connection) {
        return impl.insertFileBody(attachedFile, connection);
    }

    @Override
    public void insert(final List<AttachedFile> attachedFileList) {
        // The getClass() call rejects a null list up front. An empty list opens a transaction in
        // which nothing is inserted.
        attachedFileList.getClass();
        DBUtil.performBlocking(__db, false, true, new AttachedFileSmartSwitchLambda(this, attachedFileList, 2));
    }

    public static Object insertFileList$lambda$2(AttachedFileDao_SmartSwitchDatabase_Impl impl, List list, SQLiteConnection connection) {
        return impl.insertFileListBody(list, connection);
    }

    @Override
    public void delete(final List<AttachedFile> attachedFileList) {
        attachedFileList.getClass();
        // The delete runs in a writable transaction, so if any entity's delete throws, the whole
        // batch is rolled back.
        DBUtil.performBlocking(__db, false, true, new AttachedFileSmartSwitchLambda(this, attachedFileList, 1));
    }

    public static Object deleteFileList$lambda$3(AttachedFileDao_SmartSwitchDatabase_Impl impl, List list, SQLiteConnection connection) {
        return impl.deleteFileListBody(list, connection);
    }

    @Override
    public void deleteByUuid(final List<String> uuidList) {
        StringBuilder builder = c.s("DELETE FROM attached_file WHERE reminder_uuid IN (");
        // Placeholders are appended in the same count as the list, for example two uuids give "IN
        // (?,?)". The binding loop in deleteByUuidBody must then fill exactly positions 1 and 2.
        StringUtil.appendPlaceholders(builder, uuidList.size());
        String query = builder.append(")").toString();
        // The finished SQL and the uuid list go into the block together, so the statement's shape
        // and its values come from the same list.
        DBUtil.performBlocking(__db, false, true, new DaoStatementLambda(1, query, uuidList));
    }

    public static Object runListStatement(String sql, List list, SQLiteConnection connection) {
        return deleteByUuidBody(sql, list, connection);
    }

    @Override
    public List<AttachedFile> getAttachedFileList(final String uuid) {
        // A single SELECT needs neither writes nor a transaction, hence the (true, false) flags.
        return (List) DBUtil.performBlocking(__db, true, false, new f_2(uuid, 19));
    }

    public static List queryFilesByUuid(String uuid, SQLiteConnection connection) {
        return queryFilesByUuidBody(uuid, connection);
    }

    @Override
    public List<AttachedFile> getNeedImageUpdateItem() {
        return (List) DBUtil.performBlocking(__db, true, false,
                new DaoCallDispatcher(18));
    }

    public static List queryNeedImageUpdateFiles(SQLiteConnection connection) {
        return queryNeedImageUpdateFilesBody(connection);
    }

    @Override
    public Map<String, List<AttachedFile>> getAttachedFileList(final List<String> uuidList) {
        // This lookup runs with writable, transactional flags, so the superclass logic it reaches
        // executes inside one transaction.
        return (Map) DBUtil.performBlocking(__db, false, true, new AttachedFileSmartSwitchLambda(this, uuidList, 0));
    }

    public static Map queryFileListByUuids$lambda$4(AttachedFileDao_SmartSwitchDatabase_Impl impl, List list, SQLiteConnection connection) {
        return impl.getAttachedFileListFromSuper(list, connection);
    }

    public AttachedFileDao_SmartSwitchDatabase_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Parameter slots follow createQuery's column list: fileName binds to original_image_path
        // at 1, localPosition to 2, imageBase64 to 3, id to 4 and reminderUuid to 5.
        __insertAdapterOfAttachedFile = new EntityInsertAdapter<AttachedFile>() {
            @Override
            public void bind(@NonNull final SQLiteStatement statement, @NonNull final AttachedFile entity) {
                // Each nullable text field binds NULL explicitly, since bindText takes a non-null
                // string.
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
                // An id of 0 reaches _id as NULL through nullif(?, 0), while a non-zero id is
                // stored as given.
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
                // OR REPLACE resolves a uniqueness clash by removing the existing row and
                // inserting this one, instead of failing the statement.
                return "INSERT OR REPLACE INTO `attached_file` (`original_image_path`,`local_position`,`image_base64`,`_id`,`reminder_uuid`) VALUES (?,?,?,nullif(?, 0),?)";
            }
        };
        __deleteAdapterOfAttachedFile = new EntityDeleteOrUpdateAdapter<AttachedFile>() {
            @Override
            public void bind(@NonNull final SQLiteStatement statement, @NonNull final AttachedFile entity) {
                // The entity's id alone selects the row; its other fields do not take part in the
                // delete.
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
        // The adapter prepares one INSERT and reuses it, binding and stepping it once per element
        // of the list.
        __insertAdapterOfAttachedFile.insert(_connection, list);
        return null;
    }

    private Object deleteFileListBody(List list, SQLiteConnection _connection) {
        // The adapter's count of removed rows is ignored, and the block returns null because the
        // DAO method is void.
        __deleteAdapterOfAttachedFile.handleMultiple(_connection, list);
        return null;
    }

    private static Object deleteByUuidBody(String sql, List list, SQLiteConnection _connection) {
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            // SQLite parameters are 1-based, so the counter starts at 1 and increases once per
            // uuid, keeping each value aligned with its placeholder.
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
            // The DELETE runs in one step. Closing in finally releases the prepared statement
            // whether or not binding or stepping throws.
            _stmt.step();
            return null;
        } finally {
            _stmt.close();
        }
    }

    private static List queryFilesByUuidBody(String uuid, SQLiteConnection _connection) {
        // IN (?) with one value matches exactly that uuid. Binding null matches no row, because
        // NULL is never equal to anything.
        SQLiteStatement _stmt = _connection.prepare("SELECT * FROM attached_file WHERE reminder_uuid IN (?)");
        try {
            if (uuid == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, uuid);
            }
            // Each index is looked up by column name once, throwing if the column is absent, so
            // the loop reads fields by position.
            int columnIndexOfCursor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_image_path");
            int columnIndexOfCursor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_position");
            int columnIndexOfCursor3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_base64");
            int columnIndexOfCursor4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int columnIndexOfCursor5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_uuid");
            ArrayList arrayList = new ArrayList();
            while (_stmt.step()) {
                // Argument order is reminder_uuid, original_image_path, local_position cast to
                // int, image_base64. The cast keeps only the low 32 bits of a larger stored value.
                AttachedFile attachedFile = new AttachedFile(_stmt.isNull(columnIndexOfCursor5) ? null : _stmt.getText(columnIndexOfCursor5), _stmt.isNull(columnIndexOfCursor) ? null : _stmt.getText(columnIndexOfCursor), (int) _stmt.getLong(columnIndexOfCursor2), _stmt.isNull(columnIndexOfCursor3) ? null : _stmt.getText(columnIndexOfCursor3));
                // The row id is set separately, since the constructor does not take it.
                attachedFile.id = _stmt.getLong(columnIndexOfCursor4);
                arrayList.add(attachedFile);
            }
            // An empty result still returns a new, empty ArrayList.
            return arrayList;
        } finally {
            _stmt.close();
        }
    }

    private static List queryNeedImageUpdateFilesBody(SQLiteConnection _connection) {
        // NULLIF(image_base64, '') is NULL both when the column is NULL and when it holds '', so
        // exactly those rows are selected.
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
        // insertAndReturnId binds the entity, steps the INSERT and returns the new row's id, boxed
        // here to fit the block's result type.
        long rowId = __insertAdapterOfAttachedFile.insertAndReturnId(_connection, attachedFile);
        return Long.valueOf(rowId);
    }

    private Map getAttachedFileListFromSuper(List list, SQLiteConnection connection) {
        // The call goes straight to AttachedFileDao's implementation. Invoking the override here
        // would start another performBlocking from inside the running block.
        return super.getAttachedFileList(list);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every field maps directly to a text or integer
        // binding.
        return Collections.emptyList();
    }
}
