/*
 * Builds the two data messages this phone sends to the watch gallery. Each is a DataMessage at a
 * fixed path, filled through put calls inside apply and then sent with sendData, which receives
 * the calling method's name and TAG. Both carry plugin_version and is-samsung-device, and the
 * welcome send also passes onWelcomeMessageSent as its action.
 */
package com.samsung.android.companionapps.gallery.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.google.android.gms.wearable.PutDataMapRequest
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.util.Date

object SAGallerySendMessages {
    private const val TAG = "SendMessages"

    private fun getDefaultRequest(path: String): PutDataMapRequest {
        val putDataMapRequest = PutDataMapRequest.create(path)
        putDataMapRequest.dataMap.putLong("time", Date().time)
        return putDataMapRequest
    }


    // Sends an auto transfer start message filled with placeholder paths and ids
    fun sendFakeAutoSyncMessage(context: Context) {
        DataMessage("/c_gallery/sender/auto_transfer_start", context).apply {
            putStringArray("list-filepaths", arrayOf("check watch support story"))
            putBoolean("is-samsung-device", SharedCommonUtils.isSamsungDevice())
            // This one array holding Long.MAX_VALUE is reused for all three id lists, so each list
            // carries that single placeholder id.
            val ids = longArrayOf(Long.MAX_VALUE)
            putLongArray("album-file-ids", ids)
            putLongArray("story-file-ids", ids)
            putLongArray("album-ids", ids)
            putLong("plugin_version", SAGalleryAppFeatures.getCurrentAppVersion(context))
        }.sendData(context, "sendFakeAutoSyncMessage", TAG)
    }

    // Sends the welcome message with this phone's Bluetooth address and the plugin version
    fun sendWelcomeMessage(context: Context, resetSyncData: Boolean = false) {
        DataMessage("/c_gallery/sender/welcome_message", context).apply {
            putString("phone_device_id", BluetoothAdapter.getDefaultAdapter().address)
            putBoolean("reset_sync_data", resetSyncData)
            putLong("plugin_version", SAGalleryAppFeatures.getCurrentAppVersion(context))
            putBoolean("is-samsung-device", SharedCommonUtils.isSamsungDevice())
        }.sendData(context, "sendWelcomeMessage", TAG, action = { onWelcomeMessageSent(it) })
    }

    /** The welcome message's send result (also called by SendResultMapper). */
    @JvmStatic
    fun onWelcomeMessageSent(result: Any?): Unit? {
        // It only logs the result and always returns Unit, so a caller checking the return for
        // null always gets a value.
        Log.i(TAG, "Success dataItem = $result")
        return Unit
    }
}
