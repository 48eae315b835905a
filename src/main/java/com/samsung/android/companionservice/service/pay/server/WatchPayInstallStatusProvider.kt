/*
 * Serves one in-memory updating flag, kept in companion-object fields so every caller in the
 * process shares it. setUpdating stores the flag with a timestamp, and query reads it through the
 * updating getter, which clears a stale true flag, then returns it as a one-row cursor. Both sides
 * lock the companion object; insert, update and delete change nothing.
 */
package com.samsung.android.companionservice.service.pay.server

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.samsung.android.companionservice.log.Log

class WatchPayInstallStatusProvider : ContentProvider() {

    companion object {
        private const val TAG = "DownloadAndInstallStatusProvider"
        private var mIsUpdating: Boolean = false
        private var mLastUpdateAt: Long = 0

        @Synchronized
        fun setUpdating(isUpdating: Boolean) {
            mIsUpdating = isUpdating
            // The time is refreshed even when setting false, so a true flag stays alive only while
            // setUpdating(true) is called again within 10 seconds.
            mLastUpdateAt = System.currentTimeMillis()
        }
    }

    override fun onCreate(): Boolean {
        return false
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    // The updating status expires 10 seconds after it was last set
    private val updating: Boolean
        get() {
            synchronized(WatchPayInstallStatusProvider) {
                // The absolute difference also expires the flag if the clock moved back; for
                // example, set at 1,000 ms and read at 12,000 ms gives 11,000, so it resets.
                if (mIsUpdating && Math.abs(System.currentTimeMillis() - mLastUpdateAt) >= 10000L) {
                    Log.i(TAG, "DownloadAndInstallStatusProvider - Status of updating was expired. Reset it now")
                    mIsUpdating = false
                }
                return mIsUpdating
            }
        }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val segments = uri.pathSegments
        // Any other path, including the bare authority, gets a null cursor.
        if (segments.isEmpty() || segments[0] != "UPDATING_STATUS") {
            return null
        }
        val result = MatrixCursor(arrayOf("UPDATING_STATUS"))
        val updating = updating
        Log.d(TAG, "DownloadAndInstallStatusProvider - getUpdating: $updating")
        result.addRow(arrayOf<Any>(if (updating) 1 else 0))
        return result
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
