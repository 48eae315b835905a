/*
 * Starts a download-and-install job by packing the download details into an Intent aimed at
 * WatchPayInstallService and passing it to ServiceHelper.startService. Separately, isUpdating
 * reads one integer flag from a content provider's UPDATING_STATUS path and turns it into a
 * boolean; the two paths share no state.
 */
package com.samsung.android.companionservice.service.pay.server

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri

import com.samsung.android.companionservice.service.ServiceHelper
import com.samsung.android.companionservice.service.pay.WatchPayConstants
import com.samsung.android.companionservice.log.Log

object WatchPayInstallServiceHelper {
    val TAG = WatchPayInstallServiceHelper::class.java.simpleName

    /**
     * Private, so startDownload is the only way in; each argument becomes an extra under a fixed
     * key, and appType is sent as its toString text.
     */
    private fun createDownloadIntent(
        context: Context,
        title: String?,
        file: String?,
        uri: String?,
        fileSize: Long,
        signature: String?,
        isNewInstall: Boolean,
        appType: WatchPayConstants.AppType
    ): Intent {
        return Intent(context, WatchPayInstallService::class.java).apply {
            action = WatchPayConstants.ACTION_DOWNLOAD_INSTALL
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("mTitle", title)
            putExtra("file", file)
            putExtra("file_size", fileSize)
            putExtra("url", uri)
            putExtra("signature", signature)
            putExtra("new_install", isNewInstall)
            putExtra("AppType", appType.toString())
        }
    }

    fun isUpdating(context: Context): Boolean {
        var query = 0
        var isUpdating = false
        var cursor: Cursor? = null
        try {
            cursor =
                context.contentResolver.query(Uri.parse("content://com.samsung.android.samsungpay.water.download/UPDATING_STATUS"), null, null, null, null)
            if (cursor == null) {
                Log.i(TAG, "isUpdating - cursor = null")
            } else {
                // Each row overwrites the value, so with several rows only the last counts, and an
                // empty cursor leaves it at 0.
                while (cursor.moveToNext()) {
                    query = cursor.getInt(0)
                }
            }
        } catch (e: Exception) {
            // A failed query is only logged, so the method then returns false instead of throwing.
            Log.e(TAG, "isUpdating - " + e.message)
        } finally {
            cursor?.close()
        }
        // Only exactly 1 means updating; 0, a null cursor or any other value gives false.
        if (query == 1) {
            isUpdating = true
        }
        Log.d(TAG, "isUpdating = $isUpdating")
        return isUpdating
    }

    fun startDownload(
        context: Context,
        title: String?,
        file: String?,
        uri: String?,
        fileSize: Long,
        signature: String?,
        isNewInstall: Boolean,
        appType: WatchPayConstants.AppType
    ) {
        val intent = createDownloadIntent(context, title, file, uri, fileSize, signature, isNewInstall, appType)
        ServiceHelper.startService(context, intent)
    }
}
