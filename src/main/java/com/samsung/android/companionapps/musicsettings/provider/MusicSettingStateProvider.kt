/*
 * Reports, read-only, whether any stored device has a backup. A query on the backup/data path of
 * the provider's authority returns a one-column "state" cursor. It holds a single row of 1 when at
 * least one device record's storage reports a nonzero last backup time, and it is empty otherwise.
 * Every other URI, and every insert, update, delete or type lookup, throws
 * UnsupportedOperationException. The check reads the device table and then each device's storage
 * synchronously, on the caller's thread.
 */
package com.samsung.android.companionapps.musicsettings.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.samsung.android.companionapps.musicsettings.db.MusicSettingsDatabase
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.pref.MusicSettingsStorage

class MusicSettingStateProvider : ContentProvider() {
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }

    /**
     * No setup happens here; the database is opened only when a query arrives, so creation never
     * depends on stored state.
     */
    override fun onCreate(): Boolean {
        logger.info { "onCreate()" }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        // URI_MATCHER knows only the backup/data path, so any other path falls to NO_MATCH and
        // throws.
        return when (URI_MATCHER.match(uri)) {
            MUSIC_SETTING_STATE -> {
                logger.info { "query MUSIC_SETTING_STATE" }
                getBackDataState()
            }
            else -> {
                throw UnsupportedOperationException("Not support query operation.")
            }
        }
    }


    /**
     * This and the write entry points below reject every URI and share the message text of query.
     */
    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("Not support query operation.")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not support query operation.")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException("Not support query operation.")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not support query operation.")
    }

    // Returns a single "state" row when any device has a stored backup, otherwise an empty cursor
    private fun getBackDataState(): Cursor {
        val state = checkHasData()
        val cursor = MatrixCursor(arrayOf("state"))
        if (state) {
            cursor.addRow(arrayOf(1))
        }
        logger.info { "backupDataState cursor count : " + cursor.count }
        return cursor
    }

    private fun checkHasData(): Boolean {
        // Without an attached context there is nothing to read, so the state is reported as no
        // data.
        val context = context ?: return false
        var hasData = false
        val dao = MusicSettingsDatabase.getInstance(context).deviceDao()
        // The blocking DAO call fits here because ContentProvider.query is synchronous.
        val entities = dao.getAllNoSuspend()
        // One nonzero time is enough: last backup times 0 and 5 give true, while all zeros or an
        // empty table give false.
        for (entity in entities) {
            val storage = MusicSettingsStorage(context, entity.node)
            if (storage.getLastBackupTime() != 0L) {
                hasData = true
            }
        }
        return hasData
    }

    companion object {
        private const val AUTHORITY =
            "com.samsung.android.heartplugin.companionapps.musicsettings.provider"
        private const val MUSIC_SETTING_STATE = 1

        /**
         * Built once per process; the code 1 registered here is the case query switches on.
         */
        private val URI_MATCHER: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "backup/data", MUSIC_SETTING_STATE)
        }

        @JvmStatic
        fun createLogger(): Logger {
            return Logger().apply {
                tag = "StateProvider"
            }
        }
    }
}
