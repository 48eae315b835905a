/*
 * Turns an incoming message id into the worker object that handles that message, giving each
 * worker the context, the DataMap and only the collaborators its branch needs. Collaborators are
 * stored through the setters into lateinit fields, so the setters for whatever a branch uses must
 * run before build is called with that id, or Kotlin throws UninitializedPropertyAccessException
 * when the field is read. build only creates the worker; the handling happens later when the
 * caller invokes the worker's run(deviceId). An id with no matching branch yields null.
 */
package com.samsung.android.companionservice.watchface.resource.worker

import android.content.Context

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.filetransfer.wifi.WifiDirectDataHelper
import com.samsung.android.companionservice.watchface.manager.data.EmojiFileTransferStatusHelper
import com.samsung.android.companionservice.watchface.manager.data.WatchFaceFileDataCacheHelper
import com.samsung.android.companionservice.watchface.resource.listener.WatchfaceTransportStatusListener
import com.samsung.android.companionservice.watchface.util.WFLog

class ResourceWorkerBuilder {

    private var isWatch4Only = false

    /**
     * Shared by the Wi-Fi transfer, Bluetooth transfer, Wi-Fi flag and screenshot branches, so any
     * of those ids needs this set first.
     */
    private lateinit var wifiDirectDataHelper: WifiDirectDataHelper
    private lateinit var emojiFileTransferStatusHelper: EmojiFileTransferStatusHelper
    private lateinit var requestListener: IWatchFaceResourceEventListener
    private lateinit var fileDataCacheHelper: WatchFaceFileDataCacheHelper
    private lateinit var statusListener: WatchfaceTransportStatusListener
    /**
     * A null argument is ignored, so the previous helper stays in place, or the field stays
     * uninitialized if none was ever set. The same holds for the emoji helper setter below.
     */
    fun setWifiDirectDataHelper(helper: WifiDirectDataHelper?) { if (helper != null) wifiDirectDataHelper = helper }
    fun setEmojiTransferStatusHelper(helper: EmojiFileTransferStatusHelper?) { if (helper != null) emojiFileTransferStatusHelper = helper }
    /**
     * Unlike the two setters above, this one and the next two take non-null values only, so each
     * call always replaces the stored object.
     */
    fun setWatchFaceResourceEventListener(listener: IWatchFaceResourceEventListener) { requestListener =listener }
    fun setWatchFaceFileDataCacheHelper(fileDataCacheHelper: WatchFaceFileDataCacheHelper) { this.fileDataCacheHelper = fileDataCacheHelper }
    fun setWatchfaceTransportStatusListener(listener: WatchfaceTransportStatusListener) {this.statusListener = listener}

    /**
     * The id must match one of the literal strings below exactly, including case. For example,
     * "watchface_wifi_flag_response" gives a WifiFlagResponseWorker that holds
     * wifiDirectDataHelper, while "watchface_unknown" gives null.
     */
    fun build(context: Context, id: String, dataMap: DataMap): AbstractResourceWorker? {
        WFLog.w(TAG, "build : id = $id")
        return when (id) {
            "watchface_resource_response" ->{
                WFLog.d(TAG, "WATCHFACE_RESOURCE_RESPONSE")

                // The version response and restore response workers get no collaborators, so they
                // can be built before any setter has run.
                ResourceVersionResponseWorker(id, context, dataMap)
            }

            "watchface_resource_restore_response" -> {
                ResourceRestoreResponseWorker(id, context, dataMap)
            }
            "watchface_gallery_image_add_response" -> {
                WFLog.d(TAG, "WATCHFACE_GALLERY_IMAGE_ADD_RESPONSE")
                GalleryImageAddResponseWorker(statusListener, id, context, dataMap)
            }
            "watchface_gallery_image_add_channel_response" -> {
                WFLog.d(TAG, "WATCHFACE_GALLERY_IMAGE_ADD_CHANNEL_RESPONSE")
                // This branch reads three lateinit fields: statusListener, requestListener and
                // fileDataCacheHelper.
                GalleryImageAddChannelResponseWorker(statusListener, requestListener, fileDataCacheHelper, id, context, dataMap)
            }
            "watchface_gallery_image_list_add_response" -> {
                WFLog.d(TAG, "WATCHFACE_GALLERY_IMAGE_LIST_ADD_RESPONSE")
                GalleryImageListAddResponseWorker(statusListener,
                    requestListener, id, context, dataMap)
            }
            "watchface_gallery_image_del_response" -> {
                WFLog.d(TAG, "WATCHFACE_GALLERY_IMAGE_DELETE_RESPONSE")
                GalleryImageDeleteResponseWorker(statusListener, id, context, dataMap)
            }
            "watchface_gallery_image_del_request" -> {
                // This branch handles a delete request, not a response, and it is not logged.
                GalleryImageDeleteRequestWorker(statusListener,id, context, dataMap)

            }
            "watchface_modified_resource_list_send_request" -> {
                WFLog.d(TAG, "WATCHFACE_MODIFIED_RESOURCE_LIST_SEND_REQUEST")
                ModifiedResourceRequestWorker(requestListener, fileDataCacheHelper, id, context, dataMap)
            }
            "watchface_wifi_transfer_response" -> {
                WFLog.d(TAG, "WATCHFACE_WIFI_TRANSFER_RESPONSE")
                // The Wi-Fi and Bluetooth transfer responses are built from the same three
                // collaborators in the same order.
                WifiTransferResponseWorker(requestListener, wifiDirectDataHelper,
                    emojiFileTransferStatusHelper, id, context, dataMap)
            }
            "watchface_bt_transfer_response" -> {
                WFLog.d(TAG, "WATCHFACE_BT_TRANSFER_RESPONSE")
                BtTransferResponseWorker(requestListener, wifiDirectDataHelper,
                    emojiFileTransferStatusHelper, id, context, dataMap)
            }
            "watchface_bt_transfer_ready_response" -> {
                WFLog.d(TAG, "WATCHFACE_BT_TRANSFER_READY_RESPONSE")
                BtTransferReadyResponseWorker(requestListener,id, context, dataMap)

            }
            "watchface_wifi_flag_response" -> {
                WFLog.d(TAG, "WATCHFACE_WIFI_FLAG_RESPONSE")
                WifiFlagResponseWorker(wifiDirectDataHelper, id, context, dataMap)
            }
            "watchface_screenshot_response" -> {
                WFLog.d(TAG, "WATCHFACE_SCREENSHOT_RESPONSE")
                ScreenShotResponseWorker(wifiDirectDataHelper, statusListener, id, context, dataMap)
            }
            else -> {
                // The caller must handle null for ids that are not recognized.
                null
            }
        }
    }
    companion object {
        const val TAG = "ResourceWorkerFactory"
    }
}
