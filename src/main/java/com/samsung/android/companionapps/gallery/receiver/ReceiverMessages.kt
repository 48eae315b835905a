/*
 * Sends the phone's replies to the watch during a watch-to-phone image transfer. The page-open,
 * duplicate-list and album-delete replies go through DataMessage.sendData. The file-index, count
 * and cancel replies put one value into a DataMapRequest data map and submit it through
 * dataItemSuccessStatus with a success log text. Each method builds and sends one message, and
 * none of them keeps state.
 */
package com.samsung.android.companionapps.gallery.receiver

import android.content.Context
import com.samsung.android.companionapps.gallery.datamodel.DataMapRequest
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object ReceiverMessages {

    const val TAG = "ReceiverMessages"

    fun sendTransferCmdResMsg( context: Context?) {
        Log.i(TAG, "sendTransferCmdResMsg")
        DataMessage("/c_gallery/response/open_page_done", context).sendData(
            context, "sendTransferCmdResMsg", TAG)
    }

    fun sendRequestReceiveImage(indexFileReceive: Int, context: Context?) {
        Log.i(TAG, "requestStartSendWatchToPhone")
        val cMap = DataMapRequest.getDataMap("/c_gallery/response/file_index")
        // The index goes under the key "indexFileReceive2", which differs from the
        // "indexFileReceive" key used by sendTransferCountAckMsg, so each value has to be read
        // with its own key.
        cMap.dataMap.putInt("indexFileReceive2", indexFileReceive)

        DataMapRequest.dataItemSuccessStatus(cMap,context,"Sending message sendRquestReceiveImage was successful: ",TAG)
    }

    fun sendDuplicateListMsg(existInPhoneImages: ArrayList<String>, context: Context?) {
        Log.i(TAG, "sendDuplicateListMsg")
        // Each file name is logged through Log.getEncodedString rather than in plain form.
        for (i in existInPhoneImages.indices) {
            Log.i(
                TAG, "sendDuplicateListMsg: " + Log.getEncodedString(
                    existInPhoneImages[i]))
        }

        // This reply and the fake one share the transfer_start path. The fake reply carries no
        // list, only story support set to true and whether this phone is a Samsung device.
        DataMessage("/c_gallery/response/transfer_start",context).apply {
            putStringArrayList("listExistInPhoneImages",existInPhoneImages)
            Log.i(TAG, "existInPhoneImages size = ${existInPhoneImages.size}")
            sendData(context,"sendDuplicateListMsg",TAG)
        }
    }

    fun sendFakeDuplicateListMsg(context: Context?) {
        Log.i(TAG, "sendFakeDuplicateListMsg")
        DataMessage("/c_gallery/response/transfer_start",context).apply {
            putBoolean("is-support-story", true)
            putBoolean("is-samsung-device", SharedCommonUtils.isSamsungDevice())
            sendData(context,"sendFakeDuplicateListMsg",TAG)
        }
    }

    fun sendTransferCountAckMsg(cntFileReceive: Int, context: Context?) {
        Log.i(TAG, "sendTransferCountAckMsg: $cntFileReceive")
        val cMap = DataMapRequest.getDataMap("/c_gallery/response/transfer_count")
        // The count is sent under the key "indexFileReceive", even though the parameter holds a
        // file count.
        cMap.dataMap.putInt("indexFileReceive", cntFileReceive)
        DataMapRequest.dataItemSuccessStatus(cMap,context,"Sending message sendTransferCountAckMsg was successful: ",TAG)
    }

    fun sendAlbumIdSyncDeleted(context: Context, albumId: String?) {
        Log.i(TAG, "sendAlbumIdSyncDeleted")
        DataMessage(ReceiverConst.Events.C_GALLERY_RESPONSE_DELETE_ALBUM_ID.value,context).apply {
            // A null album id is sent as an empty string, together with the current time in
            // milliseconds.
            putString("album_id_delete", albumId ?: "")
            putLong("time", System.currentTimeMillis())
            sendData(context,"sendAlbumIdSyncDeleted",TAG)
        }
    }

    fun sendCancelRequest(reason: String, context: Context?) {
        Log.i(TAG, "sendCancelRequest... ")
        val cMap = DataMapRequest.getDataMap("/c_gallery/response/transfer_cancel")
        // The reason goes under the key "reason", the same key MessageReceived reads on its stop
        // and cancel paths.
        cMap.dataMap.putString("reason", reason)
        DataMapRequest.dataItemSuccessStatus(cMap,context,"Sending message sendCancelRequest was successful: ",TAG)
    }
}
