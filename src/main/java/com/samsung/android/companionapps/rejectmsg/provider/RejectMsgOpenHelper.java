/*
 * Manages the SQLite database behind the message provider. It holds one messages table with an
 * autoincrement id, a required text and a timestamp, seeded with the new default messages when
 * created. Reads and writes go through lazily cached readable and writable handles. Every public
 * operation catches and logs its exceptions, so callers get no error signal, and queryAllItems
 * returns null instead. On a version upgrade, the table is rebuilt with the new defaults only when
 * its contents are exactly the old default list.
 */
package com.samsung.android.companionapps.rejectmsg.provider;

import static com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.Column.COL_ID;
import static com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.Column.COL_MESSAGE;
import static com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.Column.COL_TIMESTAMP;
import static com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.TABLE_NAME;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.rejectmsg.provider.RejectMsgContract.Column;
import com.samsung.android.companionapps.rejectmsg.utils.RejectMsgLogger;

import java.util.ArrayList;
import java.util.List;

public class RejectMsgOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "RejectMsgOpenHelper";
    /**
     * time defaults to 0 when an insert omits it, though insertItem always supplies a value.
     */
    private static final String CREATE_TABLE = "create table if not exists " + TABLE_NAME + " (" +
            COL_ID + " integer primary key autoincrement, " +
            COL_MESSAGE + " text not null, " +
            COL_TIMESTAMP + " integer default 0" +
            ");";

    private static final String DATABASE_NAME = "bnr_callservicerejectmsg.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database of a lower
     * version.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Cached on first use and reused for the helper's lifetime; nothing in this class closes them.
     */
    private SQLiteDatabase readableDB;
    private SQLiteDatabase writeableDB;

    public RejectMsgOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Each default is inserted in its own transaction, with timestamps counting up from 1. For
     * example, with three defaults, rm_list_item_2 gets 1, rm_list_item_7 gets 2 and
     * rm_list_item_6 gets 3. A failed insert is printed and skipped, and the loop continues.
     */
    private void createTextTemplateTable(SQLiteDatabase db) {
        RejectMsgLogger.d(TAG, "createTextTemplateTable");
        int time = 1;
        String[] defaults = Column.NEW_DEFAULT_REJECT_MSG_LIST;
        // Inserted in reverse so the first default message gets the highest timestamp
        for (int length = defaults.length - 1; length >= 0; length--) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COL_MESSAGE, defaults[length]);
            int time2 = time + 1;
            contentValues.put(COL_TIMESTAMP, Integer.valueOf(time));

            try {
                db.beginTransaction();
                db.insert("messages", null, contentValues);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            time = time2;
        }
    }


    private SQLiteDatabase getReadableDB() {
        if (readableDB == null) {
            readableDB = getReadableDatabase();
        }
        return readableDB;
    }

    private SQLiteDatabase getWriteableDB() {
        if (writeableDB == null) {
            writeableDB = getWritableDatabase();
        }
        return writeableDB;
    }

    /**
     * Removes every row. Errors are only logged.
     */
    public void deleteAllItems() {
        try {
            getWriteableDB().delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            RejectMsgLogger.d(TAG, "deleteAllItems: " + e.getMessage());
        }
    }

    /**
     * whereClause is used as given, with no bound arguments. RejectMsgProvider builds it from ids
     * parsed as longs.
     */
    public void deleteItems(String whereClause) {
        try {
            getWriteableDB().delete(TABLE_NAME, whereClause, null);
        } catch (Exception e) {
            RejectMsgLogger.d(TAG, "deleteItem: " + e.getMessage());
        }
    }

    /**
     * Overwrites any caller-supplied time with the current clock in milliseconds, which puts new
     * items above the seeded timestamps 1 to 3 under time DESC. The passed ContentValues object is
     * modified.
     */
    public void insertItem(@NonNull ContentValues contentValues) {
        contentValues.put("time",Long.valueOf(System.currentTimeMillis()));
        try {
            getWriteableDB().insert(TABLE_NAME, null, contentValues);
        } catch (Exception e) {
            RejectMsgLogger.d(TAG, "insertItem: " + e.getMessage());
        }
    }

    /**
     * Reads every msg value, trimmed, newest first. It returns true only if that sequence equals
     * the old default list element for element and in order; for example, the old defaults in
     * reversed order give false. An empty table or a null cursor returns false early.
     */
    public boolean isUseDefaultMessage(SQLiteDatabase db) {
        List<String> arrayList = new ArrayList<>();
        try {
            Cursor query = db.query(TABLE_NAME, new String[]{"msg"}, null, null, null, null, "time DESC");
            try {
                if (query == null || !query.moveToFirst()) {
                    RejectMsgLogger.d(TAG, "isUseDefaultMessage is cursor null");
                    if (query != null) {
                        query.close();
                    }
                    return false;
                } else {
                    do {
                        String string = query.getString(query.getColumnIndex("msg"));
                        arrayList.add(string.trim());
                        RejectMsgLogger.d(TAG, "isUseDefaultMessage is " + string);
                    } while (query.moveToNext());
                    query.close();
                }
            } catch (Throwable t) {
                if (query != null) {
                    try {
                        query.close();
                    } catch (Throwable closeError) {
                        t.addSuppressed(closeError);
                    }
                }
                throw t;
            }
        } catch (Exception e) {
            RejectMsgLogger.d(TAG, "exception is " + e.getMessage());
        }

        return Column.oldList.equals(arrayList);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        RejectMsgLogger.d(TAG, "onCreate");
        db.execSQL(CREATE_TABLE);
        createTextTemplateTable(db);
    }

    /**
     * When the table still holds exactly the old defaults, it is dropped and recreated with the
     * new defaults. Otherwise the rows and schema stay as they are, and only a log line is
     * written.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (isUseDefaultMessage(db)) {
            db.execSQL("DROP TABLE IF EXISTS messages");
            onCreate(db);
            return;
        }
        RejectMsgLogger.d(TAG, "onUpgrade - not expected here");
    }

    /**
     * Returns rows newest first, or null if the query throws. A null columns argument selects
     * every column.
     */
    public Cursor queryAllItems(@Nullable String[] columns) {
        Cursor cursor = null;
        try {
            cursor = getReadableDB().query(TABLE_NAME, columns,null,null,null,null,"time DESC");
        }catch (Exception e){
            RejectMsgLogger.d(TAG, "queryAllItems: " + e.getMessage());
        }
        return cursor;
    }

    /**
     * Matches on _id through a bound argument. In the provider, the id string comes from a URI
     * segment or a Bundle key.
     */
    public void updateItem( String id, ContentValues contentValues) {
        try {
            getWriteableDB().update(TABLE_NAME,contentValues,"_id = ? ",new String[]{id});
        }catch (Exception e) {
            RejectMsgLogger.d(TAG, "updateItem: " + e.getMessage());
        }
    }
}
