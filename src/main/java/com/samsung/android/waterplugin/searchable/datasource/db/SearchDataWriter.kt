/*
 * Writes to content providers through a nullable resolver and turns each failure into a sentinel
 * value instead of an exception. insert returns null, and delete returns -1, when the resolver or
 * the uri is null or the provider throws.
 */
package com.samsung.android.waterplugin.searchable.datasource.db

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

import com.samsung.android.waterplugin.searchable.utils.SearchLog

class SearchDataWriter(
    private val mCr: ContentResolver?
) {

    fun insert(uri: Uri?, cvs: ContentValues?): Uri? {
        val contentResolver = mCr
        if (contentResolver == null) {
            SearchLog.ew(TAG, "insert() mCr is null, could not insert into database")
            return null
        }
        // A null uri gives null without logging, unlike a null resolver.
        return uri?.let { uri ->
            try {
                contentResolver.insert(uri, cvs)
            } catch (e: Exception) {
                SearchLog.ew(TAG, "insert() exception: ${e.localizedMessage}")
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * On success, returns the provider's deleted-row count, so callers must tell the -1 sentinel
     * apart from a count of 0.
     */
    fun delete(uri: Uri?, selection: String?, selectionArgs: Array<String>?): Int {
        return mCr?.let { contentResolver ->
            uri?.let { uri ->
                try {
                    contentResolver.delete(uri, selection, selectionArgs)
                } catch (e: Exception) {
                    SearchLog.ew(TAG, "delete() exception: ${e.message}")
                    e.printStackTrace()
                    -1
                }
            } ?: -1
        } ?: run {
            SearchLog.ew(TAG, "delete() mCr is null, could not delete from database")
            -1
        }
    }

    companion object {
        private const val TAG = "SearchDataWriter"
    }
}
