package com.hadoopz.MyDroidLib.orm.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite open helpers under one name; the kind picks the schema. Kind 1 is the push
 * SDK's database (SmpDatabase): its marketing cards, their feedback, the acks of received pushes,
 * the usage sessions and app starts, the app referrers and filters, and the external feedback
 * files. The tables hold the columns SmpDatabase and SmpDataHelper read and write. An upgrade
 * starts the tables afresh, as the data is the SDK's cache of what its server sent.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final int KIND_SMP = 1;

    private static final String[] SMP_TABLES = {
            "card", "feedback", "ack", "session", "start", "appreferrer", "appfilter", "externalfeedback"
    };

    private final int kind;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (kind != KIND_SMP) {
            return;
        }
        // _id is the card's display (notification) id; mdt stays -1 until the card is displayed.
        db.execSQL("CREATE TABLE IF NOT EXISTS card (_id INTEGER PRIMARY KEY AUTOINCREMENT, mid TEXT UNIQUE, "
                + "msgtype TEXT, data TEXT, state TEXT, fail INTEGER DEFAULT 0, mrt INTEGER DEFAULT 0, "
                + "mdt INTEGER DEFAULT -1, expdt INTEGER DEFAULT 0, landingredirected INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS feedback (mid TEXT PRIMARY KEY, feedbacks TEXT, state TEXT, "
                + "lfbid INTEGER, lts INTEGER DEFAULT 0, appupdateadded INTEGER DEFAULT 0, "
                + "rebootadded INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ack (rid TEXT PRIMARY KEY, ts INTEGER, fail INTEGER DEFAULT 0, "
                + "type TEXT, errorcode TEXT, errormsg TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS session (_id INTEGER PRIMARY KEY AUTOINCREMENT, session TEXT, "
                + "count INTEGER DEFAULT 0, fail INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS start (_id INTEGER PRIMARY KEY AUTOINCREMENT, start TEXT, "
                + "fail INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS appreferrer (key TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS appfilter (key TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS externalfeedback (path TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (kind != KIND_SMP) {
            return;
        }
        for (String table : SMP_TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
