/*
 * Implements TextDao for the `text` table of a second Room database. Each public method passes a
 * callback to DBUtil.performBlocking, and the static entry points forward to private methods that
 * run on the connection it supplies. Rows keep contentsType as the enum constant's name, so every
 * insert goes through __ContentsType_enumToString and both queries go through
 * __ContentsType_stringToEnum. The two switches must therefore list the same names. Writes and the
 * list lookup run inside a transaction, while getAll and the single-uuid lookup are read-only.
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

import com.samsung.android.companionapps.musictransfer.ui.list.CapturedResultDispatcher;
import com.samsung.android.companionapps.musictransfer.ui.list.ResultDispatcher;
import com.samsung.android.companionapps.reminder.data.model.Text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TextDao_SmartSwitchDatabase_Impl extends TextDao {
    /**
     * Database that each overridden DAO method passes to DBUtil.performBlocking.
     */
    private final RoomDatabase __db;
    /**
     * Deletes a Text by its _id alone; the other fields are ignored.
     */
    private final EntityDeleteOrUpdateAdapter<Text> __deleteAdapterOfText;
    /**
     * Shared by insert(Text) and insert(List). It binds seven fields in the column order of its
     * INSERT statement.
     */
    private final EntityInsertAdapter<Text> __insertAdapterOfText;

    public TextDao_SmartSwitchDatabase_Impl(@NonNull RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertAdapterOfText = new EntityInsertAdapter<Text>() {
            @Override
            public void bind(@NonNull SQLiteStatement statement, @NonNull Text entity) {
                // contentsType is written as text such as "CHECK". A null contentsType would make
                // the enum switch in __ContentsType_enumToString throw NullPointerException before
                // any SQL runs.
                statement.bindText(1, TextDao_SmartSwitchDatabase_Impl.this.__ContentsType_enumToString(entity.contentsType));
                statement.bindLong(2, (long) entity.getContentsTypeV2());
                String text = entity.text;
                if (text == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, text);
                }
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
                statement.bindLong(4, (long) (entity.isChecked ? 1 : 0));
                if (entity.getExtraInfo() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getExtraInfo());
                }
                // An id of 0 becomes NULL through nullif(?, 0) in the query, which lets SQLite
                // pick a key for a new row when _id is an integer primary key. Other ids are
                // written as given.
                statement.bindLong(6, entity.id);
                String reminderUuid = entity.reminderUuid;
                if (reminderUuid == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, reminderUuid);
                }
            }

            // OR REPLACE makes a Text with an existing id overwrite that row instead of failing on
            // the key.
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `text` (`contentsType`,`contentsTypeV2`,`text`,`isChecked`,`extra_info`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
            }
        };
        // Binds only the id, so an entity with no matching row deletes nothing.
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
     * Read-only and outside a transaction because it only reads.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public List<Text> getAll() {
        return (List) DBUtil.performBlocking(this.__db, true, false, new ResultDispatcher(this, 8));
    }

    /**
     * Reads every row of `text` into a new list, empty for an empty table. Column indexes are
     * resolved once by name, and getColumnIndexOrThrow fails if one is absent. Each Text gets its
     * _id after construction because the constructor does not take it. The statement is closed in
     * finally on every path.
     */
    private List queryAllTextsInternal(SQLiteConnection sQLiteConnection) {
        String _sql = "SELECT * FROM text";
        SQLiteStatement _stmt = sQLiteConnection.prepare(_sql);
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
                // The stored name is turned back into the enum. An unknown name throws
                // IllegalArgumentException and ends the whole read, with the statement still
                // closed by finally.
                Text.ContentsType _tmpContentsType = __ContentsType_stringToEnum(_stmt.getText(_columnIndexOfContentsType));
                int _tmpContentsTypeV2 = (int) _stmt.getLong(_columnIndexOfContentsTypeV2);
                // text, extra_info and reminder_uuid may be NULL and map to null. contentsType is
                // read as text with no null check.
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

    // Static entry points below are invoked by the lambda classes passed to DBUtil.performBlocking.
    public static Map queryTextListByUuids(TextDao_SmartSwitchDatabase_Impl textDao_SmartSwitchDatabase_Impl, List list, SQLiteConnection sQLiteConnection) {
        // Static so the callback can reach the private method through the dao it holds.
        return textDao_SmartSwitchDatabase_Impl.queryTextListByUuidsInternal(list, sQLiteConnection);
    }

    /**
     * Returns the row id reported by insertAndReturnId, unboxed from the Long that performBlocking
     * hands back.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public long insert(final Text text) {
        return ((Long) DBUtil.performBlocking(this.__db, false, true, new CapturedResultDispatcher(this, text, 23))).longValue();
    }

    /**
     * Empty because the enum mapping is done by this class's own private methods, not by a
     * converter class.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * handleMultiple binds and runs the delete once per entity, and null is returned because the
     * callback must produce an Object.
     */
    private Object deleteTextsInternal(List list, SQLiteConnection sQLiteConnection) {
        this.__deleteAdapterOfText.handleMultiple(sQLiteConnection, list);
        return null;
    }

    /**
     * Binds each element, cast to String, to placeholders 1, 2, 3 and so on in list order, so sql
     * needs one ? per element. Example: ["a", "b"] on IN (?,?) binds "a" then "b". One step runs
     * the DELETE, and null is returned because the callback must produce an Object.
     */
    public static Object runListStatement(String sql, List list, SQLiteConnection sQLiteConnection) {
        SQLiteStatement _stmt = sQLiteConnection.prepare(sql);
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
     * Runs the same prepared insert once per entity in the list.
     */
    private Object insertTextsInternal(List list, SQLiteConnection sQLiteConnection) {
        this.__insertAdapterOfText.insert(sQLiteConnection, list);
        return null;
    }

    /**
     * Returns the rowid SQLite reports for the written row, including a row that replaced an
     * existing one.
     */
    private Long insertTextInternal(Text text, SQLiteConnection sQLiteConnection) {
        return this.__insertAdapterOfText.insertAndReturnId(sQLiteConnection, text);
    }

    public static Object insertTexts(TextDao_SmartSwitchDatabase_Impl textDao_SmartSwitchDatabase_Impl, List list, SQLiteConnection sQLiteConnection) {
        return textDao_SmartSwitchDatabase_Impl.insertTextsInternal(list, sQLiteConnection);
    }

    public static Long insertText(TextDao_SmartSwitchDatabase_Impl textDao_SmartSwitchDatabase_Impl, Text text, SQLiteConnection sQLiteConnection) {
        return textDao_SmartSwitchDatabase_Impl.insertTextInternal(text, sQLiteConnection);
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public Map<String, List<Text>> getTextList(final List<String> list) {
        return (Map) DBUtil.performBlocking(this.__db, false, true, new TextSmartSwitchDaoLambda(this, list, 0));
    }

    /**
     * Ignores the connection and returns the base TextDao result. Calling super avoids re-entering
     * this class's getTextList(List), which would start another performBlocking call and recurse.
     */
    private Map queryTextListByUuidsInternal(List list, SQLiteConnection sQLiteConnection) {
        return super.getTextList(list);
    }

    /**
     * The whole list is written in one transaction, so a failure part way through rolls back every
     * row of that call.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public void insert(final List<Text> list) {
        DBUtil.performBlocking(this.__db, false, true, new TextSmartSwitchDaoLambda(this, list, 1));
    }

    public static Object deleteTexts(TextDao_SmartSwitchDatabase_Impl textDao_SmartSwitchDatabase_Impl, List list, SQLiteConnection sQLiteConnection) {
        return textDao_SmartSwitchDatabase_Impl.deleteTextsInternal(list, sQLiteConnection);
    }

    /**
     * The SQL depends on the list size, so it is rebuilt on every call instead of held as a
     * constant.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public void deleteByUuid(List<String> list) {
        StringBuilder sb = androidx.browser.trusted.c.s("DELETE FROM text WHERE reminder_uuid IN (");
        // One placeholder per uuid, filled in list order by runListStatement. An empty list
        // gives IN (), which SQLite accepts and which deletes nothing.
        StringUtil.appendPlaceholders(sb, list.size());
        String qql = sb.append(")").toString();
        DBUtil.performBlocking(this.__db, false, true, new DaoStatementLambda(9, qql, list));
    }

    /**
     * Read-only and outside a transaction. The callback holds this DAO and the uuid.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public List<Text> getTextList(final String uuid) {
        return (List) DBUtil.performBlocking(this.__db, true, false, new CapturedResultDispatcher(this, uuid, 22));
    }

    /**
     * Deletes each entity by id within one transaction.
     */
    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
    public void delete(final List<Text> list) {
        DBUtil.performBlocking(this.__db, false, true, new TextSmartSwitchDaoLambda(this, list, 2));
    }

    public static List getTextListByUuid(TextDao_SmartSwitchDatabase_Impl textDao_SmartSwitchDatabase_Impl, String uuid, SQLiteConnection sQLiteConnection) {
        return textDao_SmartSwitchDatabase_Impl.queryTextListByUuidInternal(uuid, sQLiteConnection);
    }

    /**
     * Static so the callback can reach the private query through the dao it holds.
     */
    public static List getAllTexts(TextDao_SmartSwitchDatabase_Impl textDao_SmartSwitchDatabase_Impl, SQLiteConnection sQLiteConnection) {
        return textDao_SmartSwitchDatabase_Impl.queryAllTextsInternal(sQLiteConnection);
    }

    /**
     * Maps a stored name back to its Text.ContentsType. value.getClass() throws
     * NullPointerException on a null value before the switch is reached. Names match
     * case-sensitively: "CHECK" gives CHECK, while "check" or any unlisted name throws
     * IllegalArgumentException that includes the value.
     */
    private Text.ContentsType __ContentsType_stringToEnum(@NonNull String value) {
        value.getClass();
        switch (value) {
            case "NOT_SET":
                return Text.ContentsType.NOT_SET;
            case "TEXT":
                return Text.ContentsType.TEXT;
            case "CHECK":
                return Text.ContentsType.CHECK;
            case "TITLE":
                return Text.ContentsType.TITLE;
            case "UTTERANCE":
                return Text.ContentsType.UTTERANCE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    /**
     * Inverse of __ContentsType_stringToEnum for the same five constants, so TITLE is stored as
     * "TITLE" and read back as TITLE. The default branch is reached only by a constant not listed
     * here.
     */
    private String __ContentsType_enumToString(@NonNull Text.ContentsType _value) {
        switch (_value) {
            case NOT_SET:
                return "NOT_SET";
            case TEXT:
                return "TEXT";
            case CHECK:
                return "CHECK";
            case UTTERANCE:
                return "UTTERANCE";
            case TITLE:
                return "TITLE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Uses the same row mapping as queryAllTextsInternal, limited to one reminder_uuid. A null
     * uuid bound into IN (?) matches no row, so the result is an empty list.
     */
    private List queryTextListByUuidInternal(String uuid, SQLiteConnection sQLiteConnection) {
        String _sql = "SELECT * FROM text WHERE reminder_uuid IN (?)";
        SQLiteStatement _stmt = sQLiteConnection.prepare(_sql);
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
                Text.ContentsType _tmpContentsType = __ContentsType_stringToEnum(_stmt.getText(_columnIndexOfContentsType));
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
}
