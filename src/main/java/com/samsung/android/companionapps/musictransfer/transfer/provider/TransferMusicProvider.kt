/*
 * Exposes the transfer database to other components as a ContentProvider. Each call gets a
 * connection through TransferDbHelper, returns 0 or null when none is available, and picks a table
 * by matching the URI against URI_MATCHER. Single and bulk inserts reach all three tables through
 * getTable and insertInternal, while query, update and delete accept only the send_tracks URI and
 * throw for any other. A bulk insert runs in one transaction that may first clear the table and
 * afterwards trims the log tables to their row caps. Writes call the notifyChange extension on the
 * URI, and query registers its cursors on that same URI.
 */
package com.samsung.android.companionapps.musictransfer.transfer.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.notifyChange
import com.samsung.android.companionapps.musictransfer.basics.ktx.net.deleteBeforeInsert
import com.samsung.android.companionapps.musictransfer.basics.ktx.net.notifyDisabled
import com.samsung.android.companionapps.musictransfer.transfer.provider.TransferDbInfo.ErrorLog
import com.samsung.android.companionapps.musictransfer.transfer.provider.TransferDbInfo.MusicTransfer
import com.samsung.android.companionapps.musictransfer.transfer.provider.TransferDbInfo.SendHistoryLog

class TransferMusicProvider : ContentProvider() {
    /**
     * Built on the first log call, without locking.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        createLogger()
    }

    /**
     * Returns how many rows received a positive row id. An unknown URI with deleteBeforeInsert set
     * returns 0 from inside the transaction, so endTransaction runs without success, nothing is
     * committed and no notification is sent.
     */
    override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        val match = URI_MATCHER.match(uri)

        val db = TransferDbHelper.getWritableDatabase(context!!)
        if (db == null) {
            return 0
        }

        logger.info { "bulkInsert:$uri, ${values.joinToString()}" }

        var numInserted = 0
        db.beginTransaction()
        try {
            if (uri.deleteBeforeInsert) {
                val table = getTable(match)
                if (table != null) {
                    db.delete(table.tableName, null, null)
                } else {
                    return 0
                }
            }

            // A failed row is skipped and does not stop the others; numInserted counts only rows
            // that produced a URI.
            for (value in values) {
                val url = insertInternal(db, uri, match, value)
                if (url != null) {
                    numInserted++
                }
            }
            //  trim-to-size the table past limit
            if (numInserted > 0) {
                val table = getTable(match)
                if (table != null) {
                    if (table.limit != -1) {
                        // Keeps the newest table.limit rows by rowId, since OFFSET limit with
                        // LIMIT -1 selects every older row. For example, error_log with 53 rows
                        // and limit 50 loses its 3 lowest rowIds.
                        db.execSQL("DELETE FROM " + table.tableName +
                                " WHERE rowId IN " +
                                "(SELECT rowId FROM " + table.tableName +
                                " ORDER BY rowId DESC LIMIT " + table.limit + ",-1)")
                    }
                }
            }

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }

        // The notification goes out even when numInserted is 0, unless the URI disables it.
        if (!uri.notifyDisabled) {
            context!!.notifyChange(uri)
        }

        return numInserted
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        var count: Int
        val db = TransferDbHelper.getWritableDatabase(context!!)
        if (db == null) {
            return 0
        }

        logger.info { "delete:$uri" }

        // Only send_tracks rows can be deleted, and the log URIs throw like any unknown URI. The
        // change is notified whatever the count and without checking notifyDisabled.
        when (URI_MATCHER.match(uri)) {
            MUSIC_TRANSFER -> {
                count = db.delete(MusicTransfer.TABLE_NAME, selection, selectionArgs)
                context!!.notifyChange(uri)
            }
            else -> throw IllegalStateException("Unknown URL: $uri")
        }

        return count
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (values == null) {
            return null
        }

        val match = URI_MATCHER.match(uri)
        val db = TransferDbHelper.getWritableDatabase(context!!)
        if (db == null) {
            return null
        }

        logger.info { "insert:$uri, $values" }

        val url = insertInternal(db, uri, match, values)

        if (url != null) {
            if (!uri.notifyDisabled) {
                context!!.notifyChange(uri)
            }
        }

        return url
    }

    /**
     * Does no setup here; the database is opened by the first call that asks TransferDbHelper for
     * a connection.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?,
                       selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor? {
        logger.info { "query:uri:$uri" }
        val db = TransferDbHelper.getReadableDatabase(context!!)
        if (db == null) {
            return null
        }

        var cursor: Cursor? = null
        val qb = SQLiteQueryBuilder()

        when (URI_MATCHER.match(uri)) {
            MUSIC_TRANSFER -> {
                qb.tables = MusicTransfer.TABLE_NAME
                cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder, null)
            }
            else -> throw IllegalStateException("Unknown URL: $uri")
        }

        // Registers the cursor on the query URI, so a change notification for that URI reaches the
        // cursor's observers.
        cursor?.setNotificationUri(context!!.contentResolver, uri)

        logger.info { "query: count [${cursor?.count ?: null}]" }

        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?,
                        selection: String?, selectionArgs: Array<String>?): Int {
        val db = TransferDbHelper.getWritableDatabase(context!!)
        if (db == null) {
            return 0
        }

        logger.info { "update:$uri, selection:$selection, selectionArgs[${selectionArgs?.joinToString()}]" }

        // As with delete, only send_tracks is accepted, and the notification follows even when no
        // row changed.
        when (URI_MATCHER.match(uri)) {
            MUSIC_TRANSFER -> {
                val count = db.update(MusicTransfer.TABLE_NAME, values, selection, selectionArgs)
                context!!.notifyChange(uri)
                return count
            }
            else -> throw IllegalStateException("Unknown URL: $uri")
        }
    }

    /**
     * limit is the most rows the table keeps after a bulk insert, and -1 means no trimming.
     */
    class TableInfo(var tableName: String, var limit: Int)

    /**
     * Maps a URI match code to its table and row cap; NO_MATCH or any other code gives null, which
     * both insert paths treat as failure.
     */
    private fun getTable(match: Int): TableInfo? {
        return when (match) {
            MUSIC_TRANSFER -> TableInfo(MusicTransfer.TABLE_NAME, -1)
            ERROR_LOG -> TableInfo(ErrorLog.TABLE_NAME, ERROR_LOG_MAX)
            SEND_HISTORY_LOG -> TableInfo(SendHistoryLog.TABLE_NAME, SEND_HISTORY_LOG_MAX)
            else -> null
        }
    }

    /**
     * db.insert returns -1 on failure, so only a positive row id yields a result, built by
     * appending the id to the request URI, for example .../error_log/7.
     */
    private fun insertInternal(db: SQLiteDatabase, uri: Uri, match: Int, initialValues: ContentValues?): Uri? {
        val table = getTable(match) ?: return null

        val rowId = db.insert(table.tableName, null, initialValues)
        var newUri: Uri? = null
        if (rowId > 0) {
            newUri = ContentUris.withAppendedId(uri, rowId)
        }

        return newUri
    }

    companion object {
        const val TAG = "FT-Provider"

        @JvmStatic
        fun createLogger(): Logger {
            return MessageLog.createLogger(TAG)
        }

        val AUTHORITY = "com.samsung.android.heartplugin.companionapps.musictransfer.transfer.provider"

        private val URI_MATCHER: UriMatcher
        private const val MUSIC_TRANSFER = 1
        private const val ERROR_LOG = 3
        private const val SEND_HISTORY_LOG = 4
        /**
         * Row caps used only by the bulkInsert trim; a single insert never trims.
         */
        private const val ERROR_LOG_MAX = 50
        private const val SEND_HISTORY_LOG_MAX = 100

        init {
            URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
                addURI(AUTHORITY, MusicTransfer.PATH, MUSIC_TRANSFER)
                addURI(AUTHORITY, ErrorLog.PATH, ERROR_LOG)
                addURI(AUTHORITY, SendHistoryLog.PATH, SEND_HISTORY_LOG)
            }
        }
    }
}
