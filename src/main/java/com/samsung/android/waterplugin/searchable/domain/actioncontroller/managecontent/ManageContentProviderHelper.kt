/*
 * Reads and writes two on/off sync settings held by another component's content provider, one URI
 * per SyncForItems entry. Callers use getSyncStatus and setSyncStatus, which go through the
 * private query and update wrappers. The wrappers turn a missing resolver or a thrown exception
 * into null or -1 instead of throwing. Both public methods are synchronized on this object, so a
 * read and a write never overlap. Values are stored as ints in one column, with zero meaning off.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller.managecontent

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import com.samsung.android.waterplugin.WaterPluginApplication
import com.samsung.android.waterplugin.searchable.utils.SearchLog

object ManageContentProviderHelper {

    /**
     * Authority shared by both URIs; the path segment alone picks the setting.
     */
    private const val CONTENT_AUTHORITY =
        "com.samsung.android.heartplugin.companionapps.musictransfer.companion.managecontents"
    private const val PATH_AUTO_SYNC_MUSIC = "auto_sync_music"
    private const val PATH_AUTO_SYNC_IMAGE = "auto_sync_image"
    private const val SETTING_COLUMN = "setting_value"

    private val URI_AUTO_SYNC_MUSIC = Uri.parse(
        "content://$CONTENT_AUTHORITY/$PATH_AUTO_SYNC_MUSIC"
    )
    private val URI_AUTO_SYNC_IMAGE = Uri.parse(
        "content://$CONTENT_AUTHORITY/$PATH_AUTO_SYNC_IMAGE"
    )

    /**
     * Taken once, when the object is first used, from the application instance; it is not looked
     * up again later.
     */
    private var contentResolver: ContentResolver? = WaterPluginApplication.getInstance().contentResolver

    enum class SyncForItems {
        AUTO_SYNC_MUSIC,
        AUTO_SYNC_IMAGE,
    }

    /**
     * Returns null when there is no resolver or the query throws; otherwise the cursor belongs to
     * the caller, who must close it.
     */
    private fun query(itemUri: Uri): Cursor? {
        if (contentResolver == null) {
            return null
        }
        var cursor: Cursor? = null
        if (contentResolver != null) {
            try {
                cursor = contentResolver!!.query(itemUri, null, null, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
                SearchLog.i(TAG, "query() error = " + e.localizedMessage)
            }
        }
        return cursor
    }

    /**
     * Returns -1 when there is no resolver or the update throws. Otherwise it returns the
     * provider's changed-row count, which setSyncStatus does not treat as an error even when it is
     * 0.
     */
    private fun update(itemUri: Uri, cvs: ContentValues): Int? {
        if (contentResolver == null) {
            return -1
        }
        var status: Int? = null
        if (contentResolver != null) {
            try {
                status = contentResolver!!.update(itemUri, cvs, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
                SearchLog.i(TAG, "update() error = " + e.localizedMessage)
                return -1
            }
        }
        return status
    }

    /**
     * Only the first row's value is used, and any nonzero int counts as on; for example 2 gives
     * true and 0 gives false.
     */
    @Synchronized
    fun getSyncStatus(item: SyncForItems): Boolean {

        SearchLog.i(TAG, "getSyncStatus() enter.")

        when (item) {
            SyncForItems.AUTO_SYNC_MUSIC -> {
                // A null cursor or an empty one falls through to the shared false return; use
                // closes the cursor in both the return and fall-through paths.
                query(URI_AUTO_SYNC_MUSIC)?.use { cursor ->
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        val intValue: Int =
                            cursor.getInt(cursor.getColumnIndex(SETTING_COLUMN))
                        SearchLog.i(
                            TAG,
                            "getSyncStatus() AUTO_SYNC_MUSIC intValue = $intValue"
                        )
                        return intValue != 0
                    }
                }
            }
            SyncForItems.AUTO_SYNC_IMAGE -> {
                // Same first-row read as the music branch, against the image URI.
                query(URI_AUTO_SYNC_IMAGE)?.use { cursor ->
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        val intValue: Int =
                            cursor.getInt(cursor.getColumnIndex(SETTING_COLUMN))
                        SearchLog.i(
                            TAG,
                            "getSyncStatus() AUTO_SYNC_IMAGE intValue = $intValue"
                        )
                        return intValue != 0
                    }
                }
            }
        }
        SearchLog.i(TAG, "getSyncStatus() return false")
        // Reached when the query failed, there was no resolver, or the cursor had no rows, so an
        // unreadable setting looks the same as off.
        return false
    }

    /**
     * A failed write, -1 from update, is logged and then thrown as a RemoteException. Other
     * exceptions inside each branch are caught and printed here rather than passed on.
     */
    @Synchronized
    @Throws(RemoteException::class)
    fun setSyncStatus(item: SyncForItems, itemValue: Int) {

        SearchLog.i(TAG, "setSyncStatus() enter.")

        val values = ContentValues()
        // Only the value column is written, and update passes no selection, so the provider
        // decides which rows the URI covers.
        values.put(SETTING_COLUMN, itemValue)
        when (item) {
            SyncForItems.AUTO_SYNC_MUSIC -> {
                try {
                    val status: Int? = update(URI_AUTO_SYNC_MUSIC, values)
                    SearchLog.i(
                        TAG,
                        "setSyncStatus() AUTO_SYNC_MUSIC status = $status"
                    )
                    // Only the -1 marker counts as failure; a count of 0 or more, including 0 rows
                    // changed, is logged and accepted.
                    if (status == -1) throw RemoteException("setSyncStatus() AUTO_SYNC_MUSIC update error")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Only RemoteException is rethrown.
                    if (e is RemoteException) throw e
                }
            }
            SyncForItems.AUTO_SYNC_IMAGE -> {
                try {

                    val status: Int? = update(URI_AUTO_SYNC_IMAGE, values)
                    SearchLog.i(
                        TAG,
                        "setSyncStatus() AUTO_SYNC_IMAGE status = $status"
                    )
                    // The image branch follows the same -1 rule as the music branch.
                    if (status == -1) throw RemoteException("setSyncStatus() AUTO_SYNC_IMAGE update error")
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is RemoteException) throw e
                }
            }
        }
    }

    private const val TAG = "ManageContentProviderHelper"
}
