/*
 * Owns a local SQLite database file with one TTS table holding packageName, result and status
 * columns. It exposes thin insert, query, update and delete wrappers over that table. One shared
 * instance is handed out by getInstance, and each wrapper gets the readable or writable database
 * through SQLiteOpenHelper, which opens or creates the file on first use.
 */
package com.samsung.android.plugin.sharedlib.contentprovider

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

class TTSDownloadDBHelper private constructor(var context: Context?, dbName: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, dbName, factory, version) {
    private val TAG = TTSDownloadDBHelper::class.java.simpleName

    fun delete(whereClause: String?, whereArgs: Array<out String?>?): Int {
        Log.i(TAG, "delete")
        return writableDatabase.delete(TABLE_TTS, whereClause, whereArgs)
    }

    fun insert(addRowValue: ContentValues?): Long {
        Log.i(TAG, "insert")
        return writableDatabase.insert(TABLE_TTS, null, addRowValue)
    }

    /**
     * All inserts run inside one transaction. The return is the number of ContentValues passed in,
     * which does not depend on each insert's own result.
     */
    fun insertAll(values: Array<out ContentValues?>): Int {
        Log.i(TAG, "insertAll")
        val db: SQLiteDatabase = writableDatabase
        db.beginTransaction()
        for (cv in values) {
            db.insert(TABLE_TTS, null, cv)
        }
        db.setTransactionSuccessful()
        db.endTransaction()
        return values.size
    }

    override fun onCreate(db: SQLiteDatabase) {
        Log.i(TAG, "onCreate")
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS " + TABLE_TTS + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "packageName TEXT,result INTEGER,status INTEGER" +
                    ");"
        )
    }

    override fun onOpen(db: SQLiteDatabase?) {
        super.onOpen(db)
    }

    /**
     * A higher version drops the table and recreates it empty, so every stored row is lost on
     * upgrade to version 2 or later.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Log.i(TAG, "onUpgrade")
        if (oldVersion < newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TTS)
            onCreate(db)
        }
    }

    /**
     * The returned cursor belongs to the caller, who must close it.
     */
    fun query(
        columns: Array<out String?>?, selection: String?, selectionArgs: Array<out String?>?,
        groupBy: String?, having: String?, orderBy: String?
    ): Cursor {
        Log.i(TAG, "query")
        val mCursor: Cursor = readableDatabase.query(
            TABLE_TTS,
            columns,
            selection,
            selectionArgs,
            groupBy,
            having,
            orderBy
        )
        return mCursor
    }

    fun update(updateRowValue: ContentValues?, whereClause: String?, whereArgs: Array<out String?>?): Int {
        Log.i(TAG, "update")
        return writableDatabase.update(TABLE_TTS, updateRowValue, whereClause, whereArgs)
    }

    companion object {
        const val TABLE_TTS: String = "TTS"
        const val DB: String = "tts_download.db"
        private const val DB_VERSION = 2
        private var dbManager: TTSDownloadDBHelper? = null
        /**
         * Creates the shared instance on the first call. Later calls return that same instance and
         * ignore the context passed in.
         */
        fun getInstance(context: Context): TTSDownloadDBHelper {
            if (dbManager == null) {
                dbManager = TTSDownloadDBHelper(context, DB, null, DB_VERSION)
            }
            return dbManager!!
        }
    }
}
