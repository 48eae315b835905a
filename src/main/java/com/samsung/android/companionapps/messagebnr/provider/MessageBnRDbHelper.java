/*
 * Opens message_bnr.db at schema version 1 through SQLiteOpenHelper. The first time the file is
 * created, it builds the seven tables from the SQL in MessageBnRDbConstants. getInstance() shares
 * one helper across the process, although the public constructor can still create separate ones.
 */
package com.samsung.android.companionapps.messagebnr.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageBnRDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "message_bnr.db";
    private static final String TAG = "MBR/MessageBnRDbHelper";

    private static final int DATABASE_VERSION = 1;

    /**
     * Created lazily by the first getInstance() call. Later calls return this same object and
     * ignore the context they pass.
     */
    private static MessageBnRDbHelper sInstance;

    /**
     * SQLiteOpenHelper runs onCreate inside a transaction, so if any of these statements throws,
     * all of the tables created before it are rolled back.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL(MessageBnRDbConstants.SmsTable.CREATE_TABLE);
        db.execSQL(MessageBnRDbConstants.SpamSmsTable.CREATE_TABLE);
        db.execSQL(MessageBnRDbConstants.DraftSmsTable.CREATE_TABLE);
        db.execSQL(MessageBnRDbConstants.DraftPartsTable.CREATE_TABLE);
        db.execSQL(MessageBnRDbConstants.MmsTable.CREATE_TABLE);
        db.execSQL(MessageBnRDbConstants.SpamMmsTable.CREATE_TABLE);
        db.execSQL(MessageBnRDbConstants.AttachmentTable.CREATE_TABLE);
    }

    /**
     * synchronized stops two threads that race on a null sInstance from each building a helper.
     */
    public static synchronized MessageBnRDbHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MessageBnRDbHelper(context);
        }

        return sInstance;
    }

    public MessageBnRDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only delegates to the superclass, which creates or opens the file on first use and calls
     * onCreate when needed.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        createTables(db);
    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is lower than DATABASE_VERSION. The
     * body changes nothing in the schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
