/*
 * Manages the watch face database file WF.db, which holds one table per device plus a
 * default_table, all with the same columns. getInstance hands out a single shared helper.
 * SQLiteOpenHelper calls onCreate or onUpgrade, and onUpgrade walks each version step and applies
 * that step's ALTER TABLE to every user table. The public methods map a device id to its table and
 * run queries, inserts, updates and deletes, logging failures and reducing them to false or null.
 */
package com.samsung.android.companionservice.watchface.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.samsung.android.companionservice.watchface.database.data.Where
import com.samsung.android.companionservice.watchface.database.data.delete
import com.samsung.android.companionservice.watchface.database.data.query
import com.samsung.android.companionservice.watchface.database.data.update
import com.samsung.android.companionservice.watchface.database.log.DbLog
import com.samsung.android.companionservice.watchface.database.util.emptyCursor
import com.samsung.android.companionservice.watchface.database.util.tableNameList
import com.samsung.android.companionservice.watchface.database.util.runIfNull
import com.samsung.android.companionservice.watchface.database.util.set
import com.samsung.android.companionservice.watchface.database.util.toTableName

/**
 * The version defaults to 6. Raising it makes SQLiteOpenHelper run onUpgrade from the stored
 * version, so each new step needs a branch in updateAllDbTable and its column in createTable.
 */
class DbHelper(context: Context, val version: Int = 6) :
    SQLiteOpenHelper(context, "WF.db", null, version) {
    companion object {
        private const val TAG = "DbHelper"

        /** The idle watch face row was not found (also StaticCallDispatcher id 25). */
        @JvmStatic
        fun logNoData(): Any {
            DbLog.e(TAG, "updateIdleWatchfaceRow() : no data!!")
            return Unit
        }
        /**
         * Holds the helper returned by getInstance, which keeps the Context from the first call;
         * contexts passed on later calls are ignored.
         */
        private var instance: DbHelper? = null

        /**
         * Synchronized so that two threads calling at the same time cannot each build a helper
         * over the same file.
         */
        @Synchronized
        fun getInstance(context: Context): DbHelper {
            if (instance == null) {
                instance = DbHelper(context)
            }
            return instance!!
        }
    }

    private fun updateAppVersionColumn(db: SQLiteDatabase, tableName: String) {
        execSQL(db, "ALTER TABLE $tableName ADD COLUMN APP_VERSION INTEGER DEFAULT 0")
    }

    private fun updateCategoryFavoriteIdColumn(db: SQLiteDatabase, tableName: String) {
        execSQL(db, "ALTER TABLE $tableName ADD COLUMN FAVORITE_ID INTEGER DEFAULT 0")
        // The idle watch face row is rewritten only in the step that adds FAVORITE_ID, since that
        // step gives it its favorite id; a failed rewrite is logged and the upgrade goes on.
        updateIdleWatchfaceRow(db, tableName).takeIf { !it }?.let {
            DbLog.e(TAG, "update FAVORITE_ID row fail")
        }
    }

    private fun updateCategorySubStringColumn(db: SQLiteDatabase, tableName: String) {
        execSQL(db, "ALTER TABLE $tableName ADD COLUMN CATEGORY_SUB_STRING TEXT")
    }

    private fun updateComplicationColumn(db: SQLiteDatabase, tableName: String) {
        execSQL(db, "ALTER TABLE $tableName ADD COLUMN COMPLICATION TEXT")
    }

    private fun updateFlavorsColumn(db: SQLiteDatabase, tableName: String) {
        execSQL(db, "ALTER TABLE $tableName ADD COLUMN FLAVORS TEXT")
    }

    /**
     * Moves the idle watch face's preview path into TYPE, clears PREVIEW_IMG_FILE_PATH and sets
     * FAVORITE_ID to Int.MAX_VALUE. Only the first matching row is used. The use block yields the
     * updated-row count, so the result is true only when exactly one row changed. When no row
     * matches, cur is null and that case is handed to runIfNull with logNoData.
     */
    private fun updateIdleWatchfaceRow(db: SQLiteDatabase, tableName: String): Boolean {
        return db.rawQuery(
            "SELECT PRIMARY_NUMBER, PREVIEW_IMG_FILE_PATH from $tableName WHERE CLASS = 'SEC_IDLE_WATCHFACE'",
            null
        ).use { cursor: Cursor? ->
            val cur = cursor?.takeIf { it.count > 0 }
            cur.runIfNull { logNoData() }?.let { content: Cursor ->
                if (content.moveToFirst()) {
                    val rowId: Int = content.getInt(content.getColumnIndexOrThrow("PRIMARY_NUMBER"))
                    val prevImg: String =
                        content.getString(content.getColumnIndexOrThrow("PREVIEW_IMG_FILE_PATH"))
                            ?: ""
                    val values = ContentValues().apply {
                        set("CLASS", "SEC_IDLE_WATCHFACE")
                        set("PACKAGE", "SEC_IDLE_WATCHFACE")
                        set("TYPE", prevImg)
                        set("FAVORITE_ID", Int.MAX_VALUE)
                        set("PREVIEW_IMG_FILE_PATH", null)
                    }
                    db.update(tableName, values, "PRIMARY_NUMBER = $rowId", null)
                } else {
                    null
                }
            }
        } == 1
    }

    private fun updateMultiInstanceColumn(db: SQLiteDatabase, tableName: String) {
        execSQL(db, "ALTER TABLE $tableName ADD COLUMN MULTI_INSTANCE TEXT")
    }

    // Applies to every watch face table the schema change that follows oldVersion.
    private fun updateAllDbTable(
        db: SQLiteDatabase,
        oldVersion: Int
    ) = db.tableNameList.minus(setOf("android_metadata", "sqlite_sequence")).forEach { name ->
        when (oldVersion) {
            // Exactly one branch runs per call, chosen by the version being left. For example, 2
            // adds FAVORITE_ID and rewrites the idle row. Versions below 1 or from 6 up match no
            // branch. default_table is included here, unlike in tableNames.
            1 -> updateCategorySubStringColumn(db, name)
            2 -> updateCategoryFavoriteIdColumn(db, name)
            3 -> updateMultiInstanceColumn(db, name)
            4 -> updateFlavorsColumn(db, name)
            5 -> {
                updateAppVersionColumn(db, name)
                updateComplicationColumn(db, name)
            }
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        DbLog.d(TAG, "onCreate()")
        // Only default_table is made here. Device tables come later through createTable, which
        // already has every column the upgrade steps add, so new tables need no upgrade.
        createTable(db, "default_table")
    }

    /**
     * Replays the steps in order. Going from 3 to 6 calls updateAllDbTable with 3, 4 and 5, which
     * adds MULTI_INSTANCE, then FLAVORS, then APP_VERSION and COMPLICATION.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        DbLog.d(TAG, "onUpgrade() : oldVer:$oldVersion, newVer:$newVersion")
        (oldVersion until newVersion).forEach { fromVersion ->
            updateAllDbTable(db, fromVersion)
        }
    }

    /**
     * The name goes into the SQL text unquoted, so it must be a valid SQLite identifier.
     */
    fun createTable(db: SQLiteDatabase, name: String) {
        execSQL(
            db,
            """
            CREATE TABLE $name (
                PRIMARY_NUMBER INTEGER PRIMARY KEY AUTOINCREMENT,
                WATCH_ORDER INTEGER DEFAULT 0,
                NAME TEXT,
                PACKAGE TEXT,
                CLASS TEXT,
                PREVIEW_IMG_FILE_PATH TEXT,
                PRELOAD TEXT,
                VERSION INTEGER DEFAULT 0,
                TYPE TEXT,
                NEWLY_DOWNLOAD TEXT,
                UPDATE_ENABLE TEXT,
                EDITABLE TEXT,
                DOWNLOAD TEXT,
                CATEGORY_NAME TEXT,
                CATEGORY_TITLE TEXT,
                CATEGORY_BG TEXT,
                CATEGORY_COUNT INTEGER DEFAULT 0,
                CATEGORY_ORDER INTEGER DEFAULT 0,
                CATEGORY_NAME_RSRC TEXT,
                CATEGORY_SUB_STRING TEXT,
                FAVORITE_ID INTEGER DEFAULT 0,
                MULTI_INSTANCE TEXT,
                FLAVORS TEXT,
                APP_VERSION INTEGER DEFAULT 0,
                COMPLICATION TEXT
            )
        """.trimIndent()
        )
    }

    /**
     * Schema statements pass through here so each is logged before it runs; exceptions from
     * db.execSQL are not caught.
     */
    fun execSQL(db: SQLiteDatabase, sql: String) {
        DbLog.d(TAG, "execSQL() : $sql")
        db.execSQL(sql)
    }

    /**
     * Falls back to emptyCursor with the requested columns, so callers always get a non-null
     * Cursor.
     */
    fun query(
        tableName: String,
        columns: Array<String>,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?
    ): Cursor = readableDatabase.query(
        tableName, columns, selection, selectionArgs, groupBy, having, orderBy
    ) ?: emptyCursor(columns)

    val tableNames: List<String>
        get() = readableDatabase.tableNameList
            .minus(setOf("android_metadata", "sqlite_sequence", "default_table"))

    /**
     * A count of zero rows is thrown so that runCatching turns it, like any other exception, into
     * a logged false. A null count is treated as success.
     */
    fun deleteWatchface(cursorId: Int, deviceId: String): Boolean = runCatching {
        deviceId.toTableName().let {
            val itemDeleted: Int? = writableDatabase.delete(
                it,
                Where("PRIMARY_NUMBER" to cursorId)
            )
            if (itemDeleted != null && itemDeleted == 0) {
                throw Exception("affectedRows == 0")
            }
            true
        }
    }.onFailure { e ->
        DbLog.e(TAG, "deleteWatchface() : Exception : $e")
    }.getOrDefault(false)

    /**
     * Returns PRIMARY_NUMBER of the first matching row, or null when no row matches; use closes
     * the cursor. If several rows match, the first one is taken after getWatchFaceTableCursor logs
     * the count.
     */
    fun getWatchFaceTableCursorId(
        packageName: String,
        className: String,
        favoriteId: Int,
        deviceId: String
    ): Int? = getWatchFaceTableCursor(packageName, className, favoriteId, deviceId).use { cursor ->
        if (cursor.count <= 0 || !cursor.moveToFirst()) {
            null
        } else {
            cursor.getInt(cursor.getColumnIndexOrThrow("PRIMARY_NUMBER"))
        }
    }

    fun getWatchFaceTableCursor(
        packageName: String?,
        className: String?,
        favoriteId: Int?,
        deviceId: String
    ): Cursor = deviceId.toTableName().let {
        // Filters on PACKAGE, CLASS and FAVORITE_ID together. The caller owns the returned cursor
        // and must close it.
        readableDatabase.query(
            it, DbConstants.watchFaceContent,
            Where(
                "PACKAGE" to packageName,
                "CLASS" to className,
                "FAVORITE_ID" to favoriteId
            )
        )
    }.also {
        if (it.count != 1) {
            DbLog.e(
                TAG,
                "getWatchFaceTableCursor() : cursor.count != 1 (${it.count}, " +
                    "$packageName/$className/$favoriteId)"
            )
        }
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure, which is thrown here so the result becomes a
     * logged false.
     */
    fun insertWatchface(values: ContentValues, deviceId: String): Boolean = runCatching {
        deviceId.toTableName().let {
            val rowNumber: Long = writableDatabase.insert(it, null, values)
            if (rowNumber < 0L) {
                throw Exception("insert() returned -1 ($rowNumber)")
            }
            true
        }
    }.onFailure { e ->
        DbLog.e(TAG, "insertWatchface() : Exception : $e")
    }.getOrDefault(false)

    fun isTableCreated(deviceId: String): Boolean =
        deviceId.toTableName() in readableDatabase.tableNameList

    /**
     * Follows the same contract as deleteWatchface: zero updated rows or any exception gives false
     * after logging.
     */
    fun updateWatchface(cursorId: Int, values: ContentValues, deviceId: String): Boolean = runCatching {
        deviceId.toTableName().let {
            val itemUpdated: Int? = writableDatabase.update(
                it,
                values,
                Where("PRIMARY_NUMBER" to cursorId)
            )
            if (itemUpdated != null && itemUpdated == 0) {
                throw Exception("affectedRows == 0")
            }
            true
        }
    }.onFailure { e ->
        DbLog.e(TAG, "updateWatchface() : Exception : $e")
    }.getOrDefault(false)
}
