/*
 * Stores, reads and deletes CardData rows in the card_data table over a RoomDatabase, each public
 * method handing a lambda to DBUtil.performBlocking so the work runs on a database connection.
 * Writes open a read-write transaction, and the single-uuid and image-update reads run read-only
 * without one. Two adapters built once in the constructor hold the insert and delete SQL and the
 * order in which entity fields are bound to it. The static helpers take the instance, the inputs
 * and the connection the lambda receives, so the SQL work is kept apart from the blocking call.
 * Query helpers read each row into a new CardData and then copy the row's _id onto it.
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

import com.samsung.android.companionapps.reminder.data.model.CardData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CardDataDao_ReminderDatabase_Impl extends CardDataDao {
    /**
     * Database every operation runs against; it is passed to each performBlocking call.
     */
    private final RoomDatabase __db;
    /**
     * Deletes by _id alone, so the other fields of the passed CardData do not affect which row is
     * removed.
     */
    private final EntityDeleteOrUpdateAdapter<CardData> __deleteAdapterOfCardData;
    /**
     * Shared by the single and list insert paths, so both use the same REPLACE conflict handling
     * and the same bind order.
     */
    private final EntityInsertAdapter<CardData> __insertAdapterOfCardData;

    public CardDataDao_ReminderDatabase_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCardData = new EntityInsertAdapter<CardData>() { // from class: com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao_ReminderDatabase_Impl.1
            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE replaces any existing row that conflicts on a unique
                // constraint instead of failing. nullif(?, 0) writes NULL rather than 0 into _id,
                // so an entity whose id is still 0 is not stored under the literal key 0.
                return "INSERT OR REPLACE INTO `card_data` (`app_card_type`,`data1`,`data2`,`data3`,`data4`,`data5`,`image_base64`,`_id`,`reminder_uuid`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull CardData cardData) {
                // Bind positions must match the column list above: 1 is app_card_type and 2–7 are
                // data1–data5 and image_base64. Position 8 is _id, fed through nullif, and 9 is
                // reminder_uuid.
                statement.bindLong(1, cardData.cardType);
                if (cardData.data1 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, cardData.data1);
                }
                if (cardData.data2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, cardData.data2);
                }
                if (cardData.data3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, cardData.data3);
                }
                if (cardData.data4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, cardData.data4);
                }
                if (cardData.data5 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, cardData.data5);
                }
                if (cardData.imageBase64 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, cardData.imageBase64);
                }
                // id is bound unconditionally as a long; a value of 0 becomes NULL through nullif
                // in the SQL.
                statement.bindLong(8, cardData.id);
                if (cardData.reminderUuid == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, cardData.reminderUuid);
                }
            }
        };
        this.__deleteAdapterOfCardData = new EntityDeleteOrUpdateAdapter<CardData>() { // from class: com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao_ReminderDatabase_Impl.2
            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            @NonNull
            public String createQuery() {
                return "DELETE FROM `card_data` WHERE `_id` = ?";
            }

            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull CardData cardData) {
                // The only placeholder is _id, so two CardData objects with the same id delete the
                // same row.
                statement.bindLong(1, cardData.id);
            }
        };
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
    public void insert(final List<CardData> textList) {
        // Throws NullPointerException on a null list before any connection or transaction is
        // opened.
        textList.getClass();
        // The arguments false, true ask for a writable connection inside a transaction, so all
        // entities in the list are inserted together.
        DBUtil.performBlocking(this.__db, false, true, connection -> insertCardDataList(this, textList, connection));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
    public long insert(final CardData text) {
        // Fails fast with NullPointerException on a null entity.
        text.getClass();
        // The lambda's Long is the row id that insertAndReturnId reports for the inserted row; it
        // is unboxed here for the caller.
        return ((Long) DBUtil.performBlocking(this.__db, false, true, connection -> insertCardDataAndReturnId(this, text, connection))).longValue();
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
    public void delete(final CardData entity) {
        entity.getClass();
        DBUtil.performBlocking(this.__db, false, true, connection -> deleteCardData(this, entity, connection));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
    public void delete(final List<CardData> entity) {
        entity.getClass();
        DBUtil.performBlocking(this.__db, false, true, connection -> deleteCardDataList(this, entity, connection));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
    public void deleteByUuid(final List<String> uuidList) {
        // The IN list is sized to the input at call time, so the SQL text differs with list
        // length. For example, three uuids give "... IN (?,?,?)".
        StringBuilder builder = new StringBuilder("DELETE FROM card_data WHERE reminder_uuid IN (");
        StringUtil.appendPlaceholders(builder, uuidList.size());
        builder.append(")");
        final String query = builder.toString();
        // query is final so the lambda can capture it; runListStatement binds uuidList in order to
        // those placeholders.
        DBUtil.performBlocking(this.__db, false, true, connection -> runListStatement(query, uuidList, connection));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
    public List<CardData> getCardDataList(final String uuid) {
        // Runs read-only without a transaction (true, false), unlike the list overload below.
        return (List) DBUtil.performBlocking(this.__db, true, false, connection -> queryCardDataList(uuid, connection));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
    public Map<String, List<CardData>> getCardDataList(final List<String> uuidList) {
        // Runs in a writable transaction (false, true), so the superclass logic reached through
        // queryCardDataMap sees one consistent view of the table.
        return (Map) DBUtil.performBlocking(this.__db, false, true, connection -> queryCardDataMap(this, uuidList, connection));
    }

    @Override // com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
    public List<CardData> getNeedImageUpdateItem() {
        // Read-only and outside a transaction, like the single-uuid lookup.
        return (List) DBUtil.performBlocking(this.__db, true, false, connection -> queryNeedImageUpdateItems(connection));
    }

    /**
     * Binds each uuid to the placeholder at the same 1-based position and runs the statement once.
     * The statement is closed on success and on failure, and any error is rethrown. It returns
     * null only because performBlocking needs a value from the block.
     */
    public static Object runListStatement(String query, List<String> uuidList, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(query);
        try {
            Iterator<String> iterator = uuidList.iterator();
            // SQLite placeholders start at 1, so the counter starts at 1 and rises by one per list
            // element.
            int i = 1;
            while (iterator.hasNext()) {
                String uuid = iterator.next();
                if (uuid == null) {
                    statement.bindNull(i);
                } else {
                    statement.bindText(i, uuid);
                }
                i++;
            }
            // A single step is enough for DELETE, which yields no rows to iterate.
            statement.step();
            statement.close();
            return null;
        } catch (Throwable throwable) {
            statement.close();
            throw throwable;
        }
    }

    public static List<CardData> queryCardDataList(String uuid, SQLiteConnection connection) {
        // With one placeholder, IN (?) acts as equality. A null uuid binds NULL, and in SQL x IN
        // (NULL) is never true, so the result is an empty list.
        SQLiteStatement statement = connection.prepare("SELECT * FROM card_data WHERE reminder_uuid IN (?)");
        try {
            if (uuid == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, uuid);
            }
            // Columns are looked up by name, so SELECT * may return them in any order; a missing
            // column throws instead of reading the wrong index.
            int indexOfCardType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_card_type");
            int indexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data1");
            int indexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data2");
            int indexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data3");
            int indexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data4");
            int indexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data5");
            int indexOfImageBase64 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image_base64");
            int indexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int indexOfReminderUuid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_uuid");
            // A fresh list is returned even when no row matches, so callers get an empty list,
            // never null.
            ArrayList<CardData> result = new ArrayList<>();
            while (statement.step()) {
                String reminderUuid = null;
                String data1 = statement.isNull(indexOfData1) ? null : statement.getText(indexOfData1);
                String data2 = statement.isNull(indexOfData2) ? null : statement.getText(indexOfData2);
                String data3 = statement.isNull(indexOfData3) ? null : statement.getText(indexOfData3);
                String data4 = statement.isNull(indexOfData4) ? null : statement.getText(indexOfData4);
                String data5 = statement.isNull(indexOfData5) ? null : statement.getText(indexOfData5);
                String imageBase64 = statement.isNull(indexOfImageBase64) ? null : statement.getText(indexOfImageBase64);
                if (!statement.isNull(indexOfReminderUuid)) {
                    reminderUuid = statement.getText(indexOfReminderUuid);
                }
                // app_card_type is read as a long and narrowed to int to fit the constructor.
                // reminder_uuid stays null when the column is NULL.
                CardData cardData = new CardData(reminderUuid, (int) statement.getLong(indexOfCardType), data1, data2, data3, data4, data5, imageBase64);
                // _id is not a constructor argument, so it is set afterwards. Without this the
                // entity would keep its default id, and a later delete would target the wrong key.
                cardData.id = statement.getLong(indexOfId);
                result.add(cardData);
            }
            return result;
        } finally {
            // finally closes the statement whether reading completes or a getter throws.
            statement.close();
        }
    }

    public static List<CardData> queryNeedImageUpdateItems(SQLiteConnection connection) {
        // NULLIF(x, '') turns an empty string into NULL, so each test treats NULL and '' alike.
        // For example, a row with image_base64 = '' and data4 = 'a' is selected. A row with a
        // non-empty image_base64, or with data4 NULL or '', is not.
        SQLiteStatement statement = connection.prepare("SELECT * FROM card_data WHERE (NULLIF(image_base64, '') IS NULL) AND (NULLIF(data4, '') IS NOT NULL)");
        try {
            int indexOfCardType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_card_type");
            int indexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data1");
            int indexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data2");
            int indexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data3");
            int indexOfData4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data4");
            int indexOfData5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data5");
            int indexOfImageBase64 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "image_base64");
            int indexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int indexOfReminderUuid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "reminder_uuid");
            ArrayList<CardData> result = new ArrayList<>();
            while (statement.step()) {
                String reminderUuid = null;
                String data1 = statement.isNull(indexOfData1) ? null : statement.getText(indexOfData1);
                String data2 = statement.isNull(indexOfData2) ? null : statement.getText(indexOfData2);
                String data3 = statement.isNull(indexOfData3) ? null : statement.getText(indexOfData3);
                String data4 = statement.isNull(indexOfData4) ? null : statement.getText(indexOfData4);
                String data5 = statement.isNull(indexOfData5) ? null : statement.getText(indexOfData5);
                String imageBase64 = statement.isNull(indexOfImageBase64) ? null : statement.getText(indexOfImageBase64);
                if (!statement.isNull(indexOfReminderUuid)) {
                    reminderUuid = statement.getText(indexOfReminderUuid);
                }
                // Rows are built exactly as in queryCardDataList, including copying _id after
                // construction.
                CardData cardData = new CardData(reminderUuid, (int) statement.getLong(indexOfCardType), data1, data2, data3, data4, data5, imageBase64);
                cardData.id = statement.getLong(indexOfId);
                result.add(cardData);
            }
            return result;
        } finally {
            statement.close();
        }
    }

    public static Long insertCardDataAndReturnId(CardDataDao_ReminderDatabase_Impl impl, CardData cardData, SQLiteConnection connection) {
        // Uses the shared insert adapter, so REPLACE semantics and the nullif handling of id 0
        // also apply here.
        return impl.__insertAdapterOfCardData.insertAndReturnId(connection, cardData);
    }

    public static Map queryCardDataMap(CardDataDao_ReminderDatabase_Impl impl, List list, SQLiteConnection connection) {
        // Reached only inside the transaction that the list overload of getCardDataList opens.
        return impl.getCardDataListInTransaction(list, connection);
    }

    private Map<String, List<CardData>> getCardDataListInTransaction(List<String> uuidList, SQLiteConnection connection) {
        // Calls the superclass body directly, because calling this class's getCardDataList would
        // reenter performBlocking and recurse without end.
        return super.getCardDataList(uuidList);
    }

    public static Object insertCardDataList(CardDataDao_ReminderDatabase_Impl impl, List<CardData> list, SQLiteConnection connection) {
        // One call inserts every element through the same prepared insert, each with REPLACE
        // conflict handling.
        impl.__insertAdapterOfCardData.insert(connection, list);
        return null;
    }

    public static Object deleteCardData(CardDataDao_ReminderDatabase_Impl impl, CardData cardData, SQLiteConnection connection) {
        // Removes the row whose _id equals the entity's id.
        impl.__deleteAdapterOfCardData.handle(connection, cardData);
        return null;
    }

    public static Object deleteCardDataList(CardDataDao_ReminderDatabase_Impl impl, List<CardData> list, SQLiteConnection connection) {
        // Applies the delete-by-id statement to each entity in the list within the caller's
        // transaction.
        impl.__deleteAdapterOfCardData.handleMultiple(connection, list);
        return null;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are required, since every field binds directly as text or a long.
        return Collections.emptyList();
    }
}
