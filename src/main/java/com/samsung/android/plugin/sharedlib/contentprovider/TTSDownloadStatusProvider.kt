/*
 * Exposes a content provider whose query, insert, bulk insert, update and delete calls are handed
 * to a TTSDownloadDBHelper instance obtained in onCreate. The uri argument is never consulted, so
 * every URI sent to this provider reaches the same helper.
 */
package com.samsung.android.plugin.sharedlib.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class TTSDownloadStatusProvider : ContentProvider() {
    /**
     * Stays null until onCreate runs with a non-null context; each operation uses a safe call, so
     * before then nothing reaches the helper.
     */
    var dbManager: TTSDownloadDBHelper? = null

    override fun bulkInsert(uri: Uri, values: Array<out ContentValues?>): Int {
        return dbManager?.insertAll(values) ?: 1
    }

    override fun onCreate(): Boolean {
        dbManager = context?.let { TTSDownloadDBHelper.getInstance(it) }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? {
        return dbManager?.query(projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        dbManager?.insert(values)
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int {
        return dbManager?.delete(selection, selectionArgs) ?: 1
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String?>?): Int {
        return dbManager?.update(values, selection, selectionArgs) ?: 1
    }
}
