/*
 * Builds and sends the gallery transfer feature's outgoing messages, one function per event. Most
 * functions fill a DataMessage keyed by a SenderConst event path and send it through sendData,
 * with the function name and TAG as labels. The observer toggle and item-list requests instead
 * build a MessageSender.Message and send it straight to a node id. The delete and item-list
 * requests also update shared ImageOnWatchData state before sending, so the UI can show loading
 * before any reply arrives.
 */
package com.samsung.android.companionapps.gallery.transfer

import android.content.Context
import android.text.TextUtils
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.gallery.data.GalleryItem
import com.samsung.android.companionapps.gallery.data.ImageOnWatchData
import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.MessageSender
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryConnectionState
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object SenderMessages {
    private const val TAG = "SenderMessages"
    /**
     * Sends only the flag under "auto-enable"; the receiving side reads the setting from that key.
     */
    fun sendAutoEnabledSettingMessage(mContext: Context, enable: Boolean) {
        Log.i(TAG, "sendAutoEnabledSettingMessage: ")
        DataMessage(SenderConst.Events.C_GALLERY_SENDER_AUTO_ENABLE.value, mContext).apply {
            putBoolean("auto-enable", enable)
        }.sendData(mContext, "sendAutoEnabledSettingMessage", TAG)
    }

    /**
     * Sends one local image's metadata; the progress reported by sendData goes to
     * FileSenderSession with the same index, so progress lines up with the file slot.
     */
    fun sendFilesNameToGear(index: Int, image: SAGalleryLocalImage, context: Context) {
        val fileName = image.title
        val type = image.type
        Log.i(TAG, "sendFilesNameToGear: index : $index fileName : $fileName type : $type")
        DataMessage(SenderConst.Events.C_GALLERY_SENDER_FILE_NAME.value, context).apply {
            putInt("index", index)
            putString("filename", image.title)
            putString("filepath", image.path)
            putInt("type", image.type)
            putLong("id", image.id)
            putLong("size", image.size)
            putLong("groupId", image.groupId)
            // A null group name is sent as the string "0", so the key is always present.
            putString("groupName", image.groupName ?: "0")
            putLong("groupDate", image.storyDate)
            putBoolean("is_favorite", image.isFavoriteAlbum)
            // Crop ratios are added only when the feature is supported and the ratio is non-empty;
            // TextUtils.isEmpty treats null and "" alike, so either case leaves the key out.
            if (SAGalleryAppFeatures.isSupportSmartCrop()) {
                if (!TextUtils.isEmpty(image.facePosRatio)) {
                    putString("face_pos_ratio", image.facePosRatio)
                }
                if (!TextUtils.isEmpty(image.smartRectRatio)) {
                    putString("smart_crop_rect_ratio", image.smartRectRatio)
                }
            }
        }.sendData(context, "sendFilesNameToGear", TAG, true) { progress ->
            FileSenderSession.updateProgressForegroundOnFileName(progress, index)
        }
    }

    fun sendMessageSendStopIndication(reason: String, context: Context) {
        Log.i(TAG, "sendMessageSendStopIndication: reason : $reason")
        DataMessage(SenderConst.Events.C_GALLERY_SENDER_TRANSFER_STOP.value, context).apply {
            putString("reason", reason)
        }.sendData(context, "sendMessageSendStopIndication", TAG)
    }

    fun sendMessageManualStartIndication(mContext: Context, mLocalImages: List<SAGalleryLocalImage>?) {
        Log.i(TAG, "sendMessageManualStartIndication: ")
        val filePath =
            DataMessage(SenderConst.Events.C_GALLERY_SENDER_MANUAL_TRANSFER_START.value, mContext)
                .apply {
                    // With a null list the array has size 0, so an empty path array is still sent.
                    val imagePaths: Array<String> = Array(mLocalImages?.size ?: 0) { "" }
                    mLocalImages?.forEachIndexed { index, image ->
                        val path = image.path!!
                        // The id is inserted before the last extension, e.g. "/dcim/a.jpg" with id
                        // 7 becomes "/dcim/a" + "_7" + ".jpg" = "/dcim/a_7.jpg".
                        var imgPath = path.substringBeforeLast(".", path)
                        imgPath += "_" + image.id + "." + path.substringAfterLast(".", path)
                        // The path is logged through Log.getEncodedString rather than as raw text.
                        LogHelper.infoLog("newPath ", Log.getEncodedString(imgPath), TAG)
                        imagePaths[index] = imgPath
                    }
                    putStringArray("list-filepaths", imagePaths)
                    putLong(
                        "plugin_version",
                        SAGalleryAppFeatures.getCurrentAppVersion(mContext)
                    )
                }
        filePath.sendData(mContext, "sendMessageManualStartIndication", TAG)
    }

    /**
     * Sends 1 to turn observing on and -1 to turn it off, addressed to the node id stored in
     * preferences.
     */
    fun sendMessageObserverMediaChange(mContext: Context, turnOn: Boolean) {
        Log.i(TAG, "sendMessageObserverMediaChange, turnOn = $turnOn")
        val node = SAGalleryConnectionState.getInstance().getNodeIdFromPreference(mContext)
        val message =
            MessageSender.Message(SenderConst.Events.C_GALLERY_SENDER_OBSERVER_MEDIA_CHANGE.value).apply {
                putValue(
                    "observer_media",
                    if (turnOn) 1 else -1
                )
            }
        // With no stored node nothing is sent, and the built message is dropped.
        if (node != null) {
            MessageSender.sendMessage(mContext, node, message)
        }
    }

    /**
     * Sends the backup request message
     */
    fun sendMessageRequestBackup(mContext: Context) {
        Log.i(TAG, "sendMessageRequestBackup: ")
        DataMessage(SenderConst.Events.C_GALLERY_SENDER_REQUEST_BACKUP.value, mContext)
            .sendData(mContext, "sendMessageRequestBackup", TAG)
    }

    fun sendMessageRequestDeleteImageList(
        type: Int,
        itemList: List<GalleryItem>,
        mContext: Context
    ) {
        Log.i(TAG, "sendMessageRequestDeleteImageList $type $itemList $mContext")
        // Loading state and the delete action for this type are recorded before sending, so state
        // watchers see the request as pending.
        ImageOnWatchData.postStateData(type, ImageOnWatchData.RequestState.Loading)
        ImageOnWatchData.setDeleteAction(type)
        DataMessage(SenderConst.Events.C_GALLERY_SENDER_REQUEST_DELETE_IMAGE_LIST.value, mContext)
            .apply {
                // The three lists are filled in item order, so index i in each array refers to the
                // same item.
                val idList: ArrayList<Long> = ArrayList()
                val idAlbumPhoneIdList: ArrayList<Long> = ArrayList()
                val albumTypeList: ArrayList<Long> = ArrayList()
                itemList.forEach {
                    idList.add(it.roomId)
                    // Only type 1 carries album phone ids and album types; other types send just
                    // the room ids.
                    if (type == 1) {
                        idAlbumPhoneIdList.add(it.phoneAlbumId)
                        albumTypeList.add(it.albumType.toLong())
                    }
                }
                putLongArray("key_id_list", idList.toLongArray())
                if (type == 1) {
                    putLongArray("key_album_phone_id_list", idAlbumPhoneIdList.toLongArray())
                    putLongArray("key_album_type_list", albumTypeList.toLongArray())
                }
                putInt("get-image-type", type)
            }
            .sendData(mContext, "sendMessageRequestDeleteImageList", TAG)
    }

    /**
     * Sends the restore request message, with the last opened page if known
     */
    fun sendMessageRequestRestore(mContext: Context, locationKey: String?) {
        Log.i(TAG, "sendMessageRequestRestore: ")
        DataMessage(SenderConst.Events.C_GALLERY_SENDER_REQUEST_RESTORE.value, mContext).apply {
            // The page key is left out entirely when no location is known.
            locationKey?.let { putString("last-open-page", it) }
            // Also sends a device flag read from SharedCommonUtils.
            putBoolean("is-samsung-device", SharedCommonUtils.isSamsungDevice())
        }.sendData(mContext, "sendMessageRequestRestore", TAG)
    }

    /**
     * Requests the item list of the given type from the node
     */
    fun sendMessageRequestGetImageList(type: Int, mContext: Context, nodeId: String, withProgressBar: Boolean = false) {
        Log.i(TAG, "sendMessageRequestGetImageList: $type")
        if (withProgressBar) {
            ImageOnWatchData.postStateData(type, ImageOnWatchData.RequestState.Loading)
        }
        // Types 0 and 3 both map to the image list path and 1 maps to albums; any other value,
        // such as 2 or a negative, falls through to the story list.
        val itemListMessagePath = when (type) {
            0 -> SenderConst.Events.C_GALLERY_SENDER_GET_IMAGE_LIST.value
            1 -> SenderConst.Events.C_GALLERY_SENDER_GET_ALBUMS_LIST.value
            3 -> SenderConst.Events.C_GALLERY_SENDER_GET_IMAGE_LIST.value
            else -> SenderConst.Events.C_GALLERY_SENDER_GET_STORY_LIST.value
        }
        // The request has no payload; the event path alone selects the list.
        MessageSender.sendMessage(mContext, nodeId, MessageSender.Message(itemListMessagePath))
    }
}
