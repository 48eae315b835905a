/*
 * Implements TextDao for the `text` table through Room's statement API. Each public method packs
 * its work into a callback and passes it to DBUtil.performBlocking, which blocks the caller until
 * the callback has run against a connection. The static entry points then forward to private
 * methods or run SQL directly on that connection. Writes and the list lookup run with isReadOnly
 * false inside a transaction, while getAll and the single-uuid lookup are read-only without one.
 * The two adapters built in the constructor own the INSERT and DELETE SQL and the binding of Text
 * fields, and contentsType is stored as an integer through TextTypeConverter.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.samsung.android.companionapps.musicsettings.db.DaoCallDispatcher;
import com.samsung.android.companionapps.musictransfer.ui.list.CapturedResultDispatcher;
import com.samsung.android.companionapps.reminder.data.model.Text;
import com.samsung.android.companionapps.reminder.data.model.TextTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TextDao_ReminderDatabase_Impl extends TextDao {
    /**
     * Database that each overridden DAO method passes to DBUtil.performBlocking.
     */
    private final RoomDatabase __db;
    /**
     * Deletes a Text by its _id alone; no other field of the entity is read.
     */
    private final EntityDeleteOrUpdateAdapter<Text> __deleteAdapterOfText;
    /**
     * Shared by insert(Text) and insert(List). It binds seven Text fields in the column order of
     * its INSERT statement.
     */
    private final EntityInsertAdapter<Text> __insertAdapterOfText;

    public TextDao_ReminderDatabase_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfText = new EntityInsertAdapter<Text>() {
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull Text entity) {
                TextTypeConverter textTypeConverter = TextTypeConverter.INSTANCE;
                // contentsType goes in as the integer from TextTypeConverter.toInteger, and both
                // queries turn it back with toContentsType, so the two conversions must stay
                // paired.
                statement.bindLong(1, (long) TextTypeConverter.toInteger(entity.contentsType));
                statement.bindLong(2, (long) entity.getContentsTypeV2());
                String text = entity.text;
                if (text == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, text);
                }
                // Booleans are stored as 1 or 0. The readers below treat any nonzero value as
                // true.
                statement.bindLong(4, (long) (entity.isChecked ? 1 : 0));
                if (entity.getExtraInfo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getExtraInfo());
                }
                // An id of 0 reaches nullif(?, 0) in the query and becomes NULL, which lets SQLite
                // assign a key for a new row when _id is an integer primary key. Any other id is
                // written as given.
                statement.bindLong(6, entity.id);
                String reminderUuid = entity.reminderUuid;
                if (reminderUuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, reminderUuid);
                }
            }

            // OR REPLACE makes a Text whose id already exists replace that row instead of failing
            // on the key.
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `text` (`contentsType`,`contentsTypeV2`,`text`,`isChecked`,`extra_info`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
            }
        };
        // Binds only entity.id, so a Text whose id has no matching row deletes nothing.
        this.__deleteAdapterOfText = new EntityDeleteOrUpdateAdapter<Text>() {
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull Text entity) {
                statement.bindLong(1, entity.id);
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `text` WHERE `_id` = ?";
            }
        };
    }

    /**
     * Returns the row id that insertAndReturnId reports for the inserted or replaced row, unboxed
     * from the Long that performBlocking hands back.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public long insert(final Text text) {
        return ((Long) DBUtil.performBlocking(this.__db, false, true, new CapturedResultDispatcher(this, text, 21))).longValue();
    }

    // Static entry points below are invoked by the lambda classes passed to DBUtil.performBlocking.
    public static Long insertText(TextDao_ReminderDatabase_Impl dao, Text text, SQLiteConnection connection) {
        // The Long produced here becomes the return value of insert(Text).
        return dao.insertTextInternal(text, connection);
    }

    /**
     * Runs read-only and outside a transaction because it only reads.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public List<Text> getAll() {
        return (List) DBUtil.performBlocking(this.__db, true, false, new DaoCallDispatcher(29));
    }

    /**
     * Reads every row of `text` into a new list, which is empty when the table is empty. Column
     * indexes are looked up once by name before stepping, and getColumnIndexOrThrow fails if a
     * column is missing from the result. Each Text is built from the row values and then given its
     * _id, which the constructor does not take. The statement is closed in finally even if a
     * conversion throws.
     */
    public static List queryAllTexts(SQLiteConnection connection) {
        String _sql = "SELECT * FROM text";
        SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            int _columnIndexOfContentsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentsType");
            int _columnIndexOfContentsTypeV2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentsTypeV2");
            int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
            int _columnIndexOfIsChecked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isChecked");
            int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_info");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfReminderUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_uuid");
            List<Text> _result = new ArrayList<>();
            while (_stmt.step()) {
                Text.ContentsType _tmpContentsType = TextTypeConverter.toContentsType((int) _stmt.getLong(_columnIndexOfContentsType));
                int _tmpContentsTypeV2 = (int) _stmt.getLong(_columnIndexOfContentsTypeV2);
                // text, extra_info and reminder_uuid may be NULL and come back as null. The other
                // columns are read as numbers with no null check.
                String _tmpText = _stmt.isNull(_columnIndexOfText) ? null : _stmt.getText(_columnIndexOfText);
                // Example: a stored 1 gives true and a stored 0 gives false.
                boolean _tmpIsChecked = true;
                if (((int) _stmt.getLong(_columnIndexOfIsChecked)) == 0) {
                    _tmpIsChecked = false;
                }
                Text _item = new Text(_stmt.isNull(_columnIndexOfReminderUuid) ? null : _stmt.getText(_columnIndexOfReminderUuid), _tmpContentsType, _tmpContentsTypeV2, _tmpText, _tmpIsChecked, _stmt.isNull(_columnIndexOfExtraInfo) ? null : _stmt.getText(_columnIndexOfExtraInfo));
                _item.id = _stmt.getLong(_columnIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public Map<String, List<Text>> getTextList(final List<String> uuidList) {
        return (Map) DBUtil.performBlocking(this.__db, false, true, new TextReminderDaoLambda(this, uuidList, 2));
    }

    /**
     * Static so the callback can reach the private method through the dao it holds.
     */
    public static Map queryTextListByUuids(TextDao_ReminderDatabase_Impl dao, List uuidList, SQLiteConnection connection) {
        return dao.queryTextListByUuidsInternal(uuidList, connection);
    }

    /**
     * Read-only and outside a transaction. The callback is given only the uuid and no reference to
     * this DAO.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public List<Text> getTextList(final String uuid) {
        return (List) DBUtil.performBlocking(this.__db, true, false, new UuidQueryLambda(uuid, 0));
    }

    /**
     * Ignores the connection and returns the base TextDao result for the list. Calling super
     * avoids re-entering this class's getTextList(List), which would start another performBlocking
     * call and recurse.
     */
    private Map queryTextListByUuidsInternal(List uuidList, SQLiteConnection connection) {
        return super.getTextList(uuidList);
    }

    /**
     * Inserts the whole list inside one transaction, so a failure part way through rolls back
     * every row of that call.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public void insert(final List<Text> textList) {
        DBUtil.performBlocking(this.__db, false, true, new TextReminderDaoLambda(this, textList, 0));
    }

    /**
     * IN (?) with one placeholder compares against a single uuid. A null uuid is bound as NULL,
     * and since NULL IN (NULL) is never true in SQL, no rows match and the result is an empty
     * list. Row mapping matches queryAllTexts.
     */
    public static List getTextListByUuid(String uuid, SQLiteConnection connection) {
        String _sql = "SELECT * FROM text WHERE reminder_uuid IN (?)";
        SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            if (uuid == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, uuid);
            }
            int _columnIndexOfContentsType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentsType");
            int _columnIndexOfContentsTypeV2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contentsTypeV2");
            int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
            int _columnIndexOfIsChecked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isChecked");
            int _columnIndexOfExtraInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extra_info");
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            int _columnIndexOfReminderUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reminder_uuid");
            List<Text> _result = new ArrayList<>();
            while (_stmt.step()) {
                Text.ContentsType _tmpContentsType = TextTypeConverter.toContentsType((int) _stmt.getLong(_columnIndexOfContentsType));
                int _tmpContentsTypeV2 = (int) _stmt.getLong(_columnIndexOfContentsTypeV2);
                String _tmpText = _stmt.isNull(_columnIndexOfText) ? null : _stmt.getText(_columnIndexOfText);
                boolean _tmpIsChecked = true;
                if (((int) _stmt.getLong(_columnIndexOfIsChecked)) == 0) {
                    _tmpIsChecked = false;
                }
                Text _item = new Text(_stmt.isNull(_columnIndexOfReminderUuid) ? null : _stmt.getText(_columnIndexOfReminderUuid), _tmpContentsType, _tmpContentsTypeV2, _tmpText, _tmpIsChecked, _stmt.isNull(_columnIndexOfExtraInfo) ? null : _stmt.getText(_columnIndexOfExtraInfo));
                _item.id = _stmt.getLong(_columnIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Empty because TextTypeConverter is called here through its class rather than supplied as a
     * converter instance.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Deletes each entity by its id within one transaction.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public void delete(final List<Text> textList) {
        DBUtil.performBlocking(this.__db, false, true, new TextReminderDaoLambda(this, textList, 1));
    }

    public static Object deleteTexts(TextDao_ReminderDatabase_Impl dao, List textList, SQLiteConnection connection) {
        return dao.deleteTextsInternal(textList, connection);
    }

    /**
     * Binds each list element, cast to String, to placeholders 1, 2, 3 and so on in list order, so
     * sql must hold one ? per element. Example: for ["a", null] on IN (?,?), placeholder 1 gets
     * "a" and placeholder 2 gets NULL. A single step runs the statement, which is all a DELETE
     * needs, and null is returned because the callback must produce an Object.
     */
    public static Object runListStatement(String sql, List list, SQLiteConnection connection) {
        SQLiteStatement _stmt = connection.prepare(sql);
        try {
            int _argIndex = 1;
            for (Object element : list) {
                String uuid = (String) element;
                if (uuid == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, uuid);
                }
                _argIndex++;
            }
            _stmt.step();
            return null;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns the rowid SQLite reports for the written row. With OR REPLACE this is also the id of
     * a row that replaced an existing one.
     */
    private Long insertTextInternal(Text text, SQLiteConnection connection) {
        return this.__insertAdapterOfText.insertAndReturnId(connection, text);
    }

    public static Object insertTexts(TextDao_ReminderDatabase_Impl dao, List textList, SQLiteConnection connection) {
        return dao.insertTextsInternal(textList, connection);
    }

    /**
     * Runs the same prepared insert once per entity. It returns null because the callback must
     * produce an Object.
     */
    private Object insertTextsInternal(List textList, SQLiteConnection connection) {
        this.__insertAdapterOfText.insert(connection, textList);
        return null;
    }

    /**
     * The placeholder count depends on the list size, so the SQL is rebuilt on each call instead
     * of being held as a constant.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public void deleteByUuid(List<String> uuidList) {
        StringBuilder sb = androidx.browser.trusted.c.s("DELETE FROM text WHERE reminder_uuid IN (");
        // One placeholder per uuid, matching the binding loop in runListStatement. An empty
        // list gives IN (), which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(sb, uuidList.size());
        String _sql = sb.append(")").toString();
        DBUtil.performBlocking(this.__db, false, true, new DaoStatementLambda(8, _sql, uuidList));
    }

    /**
     * handleMultiple binds and runs the delete once for each entity.
     */
    private Object deleteTextsInternal(List textList, SQLiteConnection connection) {
        this.__deleteAdapterOfText.handleMultiple(connection, textList);
        return null;
    }
}
