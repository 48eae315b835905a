package com.samsung.android.companionapps.gallery.transfer

import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.data.SAGalleryAutoSyncImages
import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.KeyData
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

/**
 * Auto sync of the chosen albums and story to the watch. The phone offers the images it would
 * send (their paths with album, story and crop details); the watch answers on
 * auto_transfer_start with the paths it accepts, and only those are sent, one by one, through
 * FileSenderSession.
 */
object AutoSenderSession {
    private const val TAG = "AutoSenderSession"
    const val C_GALLERY_SENDER_AUTO_TRANSFER_START = "/c_gallery/sender/auto_transfer_start"

    /**
     * MediaStore ids of the images the watch accepted and that are not handed to the sender yet,
     * in sending order.
     */
    private val pendingMediaStoreIds = ArrayDeque<Long>()

    /**
     * Gathers the images of the enabled albums (and of the selected story, where the watch shows
     * stories) and offers them to the watch. isForce offers the albums even when their auto sync
     * is off.
     */
    fun performAutoTransfer(imageType: Int, isForce: Boolean) {
        val context = SAGalleryAppFeatures.getApplicationContext()
        val deviceId = FileSenderSession.mDeviceId
        if (context == null || deviceId == null) {
            Log.e(TAG, "performAutoTransfer: no context or device")
            FileSenderSession.finishTransferProcess()
            return
        }
        val pref = SAGalleryPreferenceRepository(context, deviceId)
        val source = SAGalleryAutoSyncImages(context)
        val albumImages = if (pref.isGalleryAutoSyncAlbum || isForce) {
            source.getImagesAutoSyncAlbums(deviceId) ?: ArrayList()
        } else {
            ArrayList()
        }
        val storyId = FileSenderSession.mSettings?.alreadySelectedStoryId
        val storyImages = if (pref.isGalleryAutoSyncStory && pref.getIsWatchSupportStoryConcept()) {
            source.getImagesSyncStory(deviceId, storyId, false) ?: ArrayList()
        } else {
            ArrayList()
        }
        val images = ArrayList<SAGalleryLocalImage>(albumImages)
        images.addAll(storyImages)
        Log.i(TAG, "performAutoTransfer: ${albumImages.size} album and ${storyImages.size} story images")
        FileSenderSession.mLocalImages = images
        FileSenderSession.mExistInGearImages = ArrayList()
        FileSenderSession.mSendMode = SenderConst.TransferMode.AUTO_CONNECTING.transferMode
        FileSenderSession.setSendStatus(SenderConst.TransferState.PREPARING.state)

        DataMessage(C_GALLERY_SENDER_AUTO_TRANSFER_START, context).apply {
            putInt(SenderConst.REQUEST_GET_IMAGE_TYPE, imageType)
            putStringArray(SenderConst.KEY_LIST_FILE_PATHS, images.map { it.path }.toTypedArray())
            putStringArray(SenderConst.KEY_ALBUM_IDS, albumImages.map { it.groupId.toString() }.distinct().toTypedArray())
            putLongArray(SenderConst.KEY_ALBUM_FILE_IDS, albumImages.map { it.id }.toLongArray())
            putLongArray(SenderConst.KEY_ALBUM_FAVORITE_FILE_IDS, albumImages.filter { it.isFavoriteAlbum }.map { it.id }.toLongArray())
            putString(SenderConst.KEY_STORY_ID, storyId ?: "")
            putString(SenderConst.KEY_STORY_NAME, storyImages.firstOrNull()?.groupName ?: "")
            putLongArray(SenderConst.KEY_STORY_FILE_IDS, storyImages.map { it.id }.toLongArray())
            putStringArray(SenderConst.KEY_SMART_CROP_RECT_RATIO_LIST, images.map { it.smartRectRatio ?: "" }.toTypedArray())
            putStringArray(SenderConst.KEY_FACE_POS_RATIO_LIST, images.map { it.facePosRatio ?: "" }.toTypedArray())
            putInt(SenderConst.IMAGE_LIMIT_NUMBER, FileSenderSession.mSettings?.imageLimitNumber ?: 0)
            putLong("plugin_version", SAGalleryAppFeatures.getCurrentAppVersion(context))
        }.sendData(context, "performAutoTransfer", TAG)
    }

    /** The watch's answer: only the offered images whose paths it accepts are sent. */
    fun processAutoAndRespond(dataMsg: DataMessage) {
        val images = FileSenderSession.mLocalImages
        if (images == null || FileSenderSession.mSendMode != SenderConst.TransferMode.AUTO_CONNECTING.transferMode) {
            Log.i(TAG, "processAutoAndRespond: no auto sync waiting")
            return
        }
        val accepted = HashSet<String>()
        listOf(KeyData.LIST_ACCEPT, KeyData.LIST_ACCEPT_ALBUM, KeyData.LIST_ACCEPT_STORY).forEach { key ->
            dataMsg.getStringArray(key)?.let { accepted.addAll(it) }
        }
        val toSend = images.filter { it.path in accepted }
        Log.i(TAG, "processAutoAndRespond: ${toSend.size} of ${images.size} accepted")
        pendingMediaStoreIds.clear()
        toSend.mapTo(pendingMediaStoreIds) { it.id }
        sendNextPendingMediaStoreId()
    }

    /**
     * Sends the pending images, the next pending id first: ids with no MediaStore row are dropped,
     * and each id leaves the queue as its offered image is handed to FileSenderSession, which
     * sends them one by one.
     */
    fun sendNextPendingMediaStoreId() {
        // An album image that is also in the story is offered twice under one id: each pending
        // id takes the next offered image with that id.
        val offered = ArrayList(FileSenderSession.mLocalImages ?: ArrayList())
        pendingMediaStoreIds.removeAll(BixbyCallDispatcher(24) as (Long) -> Boolean)
        Log.i(TAG, "sendNextPendingMediaStoreId: " +
                pendingMediaStoreIds.joinToString(transform = BixbyCallDispatcher(25) as (Long) -> CharSequence))
        val toSend = ArrayList<SAGalleryLocalImage>()
        while (pendingMediaStoreIds.isNotEmpty()) {
            val id = pendingMediaStoreIds.removeFirst()
            val index = offered.indexOfFirst { it.id == id }
            if (index >= 0) toSend.add(offered.removeAt(index))
        }
        FileSenderSession.mLocalImages = toSend
        if (toSend.isEmpty()) {
            ManageLocalFile.filterLocalImages(SenderConst.ReplaceDialogProcessing.NO_IMAGES_TO_SEND)
            return
        }
        FileSenderSession.mSendMode = SenderConst.TransferMode.AUTO_SENDING.transferMode
        FileSenderSession.sendFiles()
    }

    /** An id that names no MediaStore row (an image's id is 0 until read from one); BixbyCallDispatcher 24. */
    @JvmStatic
    fun hasNoMediaStoreRow(id: Long): Boolean = id <= 0L

    /** A pending id as the queue's log line shows it (BixbyCallDispatcher 25). */
    @JvmStatic
    fun mediaStoreIdText(id: Long): CharSequence = id.toString()

    /** Stops the auto sync, telling the watch, whatever its state. */
    fun cancelAutoSync() {
        Log.i(TAG, "cancelAutoSync")
        FileSenderSession.cancelFileTransfer(true)
        FileSenderSession.mSendMode = SenderConst.TransferMode.IDLE.transferMode
    }

    /** Stops the auto sync only while one is connecting or sending. */
    fun cancelAutoSyncIfRunning() {
        val mode = FileSenderSession.mSendMode
        if (mode == SenderConst.TransferMode.AUTO_CONNECTING.transferMode ||
            mode == SenderConst.TransferMode.AUTO_SENDING.transferMode
        ) {
            cancelAutoSync()
        }
    }

    /** Records for the watch whether it shows stories, as its auto sync answer says. */
    fun setSupportStoryFeature(dataMsg: DataMessage, deviceId: String) {
        val context = SAGalleryAppFeatures.getApplicationContext() ?: return
        val support = dataMsg.getBoolean(KeyData.IS_SUPPORT_STORY)
        Log.i(TAG, "setSupportStoryFeature: $support")
        SAGalleryPreferenceRepository(context, deviceId).setIsWatchSupportStoryConcept(support)
    }

    /** The watch's gallery version: images on the watch can be browsed from the phone once it has one. */
    fun setSupportImagesOnWatchFeature(dataMsg: DataMessage, pref: SAGalleryPreferenceRepository?) {
        val version = dataMsg.getLong(KeyData.WATCH_GALLERY_VERSION, 0L)
        Log.i(TAG, "setSupportImagesOnWatchFeature: version $version")
        SenderConst.watchGalleryVersion = version
        pref?.setIsWatchSupportImageOnWatch(version > 0L)
    }
}
