/*
 * Turns a gallery pick result into the list of images to send to the watch and updates the
 * transfer state shared in FileSenderSession. checkSendList runs the steps in order: preCheckList
 * saves the current send status and switches to PREPARING, backGroundCheckList resolves the picked
 * images off the main thread, and then either filterLocalImages raises the unsupported-format
 * dialog or postCheckList restores the saved status. postCheckList then either appends the images
 * to a running transfer or starts a manual send. filterLocalImages also handles the replace-dialog
 * outcomes through local broadcasts, and isValidFile and isCorruptFile check entries of the
 * session list by index.
 */
package com.samsung.android.companionapps.gallery.transfer

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import androidx.constraintlayout.widget.a_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage
import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImageList
import com.samsung.android.companionapps.gallery.utils.FileUtil
import com.samsung.android.companionapps.gallery.utils.GalleryLoggerUtil
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.utils.SAGalleryTransferDialogUtility
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a Kotlin object it keeps a single copy of mPreStatus, mUnsupportedType and mSendImageList for
 * the whole process, so every checkSendList call reads and writes the same fields.
 */
object ManageLocalFile {

    private const val TAG = "ManageLocalFile"

    /**
     * Work launched here runs on the main thread outside withContext blocks, so postCheckList and
     * filterLocalImages are called on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    @JvmField
    val MANUAL_TYPE = 1

    /**
     * Holds the send status that preCheckList saw before it switched to PREPARING; postCheckList
     * writes it back.
     */
    private var mPreStatus = 0

    /**
     * checkSendList resets this to NORMAL on each pick, and request code 2 may overwrite it from
     * getLocalImageList; it decides between the dialog, the toast and the normal path.
     */
    var mUnsupportedType = SenderConst.UnsupportedFormatMode.NORMAL

    /**
     * Holds the last result of backGroundCheckList, and is null when the pick gave nothing usable.
     */
    var mSendImageList: ArrayList<SAGalleryLocalImage>? = null


    /**
     * Store Image files of Existing files and
     * replace files of Galaxy Watch
     *
     * @param mExistInGearImages list that receives the matching images
     * @param images image paths from the Watch
     */
    fun addImagesInList(
        mExistInGearImages: ArrayList<SAGalleryLocalImage?>, images: Array<out String?>?
    ) {
        // A null or empty array leaves the target list unchanged.
        if (images == null || images.size == 0) {
            return
        }
        // Only the first path is tested, and the whole array is then handled the same way.
        if (FileUtil.isRedactedPath(images[0])) {
            val imagesList = FileSenderSession.getImagesList()
            if (imagesList != null) {
                // Walks the session's own image list, so each session entry whose path appears in
                // the array is added once, however often that path repeats in the array.
                for (data in imagesList) {
                    val path = data.path
                    if (images.contains(path)) {
                        mExistInGearImages.add(data)
                    }
                }
            }
        } else {
            // Otherwise the raw paths are turned into local image objects by the list helper,
            // keeping the array order.
            val pathList = LinkedList(listOf(*images))
            mExistInGearImages.addAll(SAGalleryLocalImageList.getPathsToLocalImageList(SAGalleryAppFeatures.getApplicationContext(), pathList))
        }
    }

    /**
     * Appends newly picked images to a transfer that is already running, and does nothing when
     * either list is null.
     */
    fun addSendFiles(localImages: ArrayList<SAGalleryLocalImage>?) {
        Log.i(TAG, "addSendFiles()")
        if (FileSenderSession.mLocalImages != null && localImages != null) {
            (FileSenderSession.mLocalImages as ArrayList).addAll(localImages)
            // The total becomes the new list length: for example, 3 queued plus 2 picked gives 5.
            FileSenderSession.sTotalCount =
                FileSenderSession.mLocalImages!!.size
            val mDeviceId = FileSenderSession.mDeviceId
            // The notification is refreshed only when a target device id is known, but the
            // list-update broadcast is always sent.
            if (mDeviceId != null) {
                FileSenderNotification.showNotification(
                    FileSenderSession.mSendStatus,
                    mDeviceId,
                    FileSenderSession.sTotalCount,
                    FileSenderSession.sSentFileCount,
                    FileSenderSession.sSuccessFileCount
                )
            }
            FileSenderSession.notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_updateimagelist")
        }
    }

    /**
     * Returns null when no node is connected, the selection is empty, the request code is unknown
     * or an exception is caught; otherwise it returns the picked images, each marked MANUAL_TYPE.
     */
    suspend fun backGroundCheckList(
        data: Intent?,
        requestCode: Int
    ): ArrayList<SAGalleryLocalImage>? {
        return withContext(Dispatchers.Default) {
            // Refreshes the session's node list before reading the intent, so with no connected
            // node the failure notification is shown and the intent is never read.
            FileSenderSession.nodes = FileSenderSession.getNodes1()
            if (FileSenderSession.nodes!!.isEmpty()) {
                Log.i(TAG, "node size = 0, no gear has connected, end process")
                FileSenderSession.showFailedNotification()
                return@withContext null
            }
            Log.i(TAG, "backGroundCheckList")
            // The name stays on the Default pool thread after this block returns.
            Thread.currentThread().name = "THR:SAGalleryCheckSendListTask"
            // A null intent fails this cast here, outside the try, so the exception reaches the
            // caller instead of giving null.
            val intent = data as Intent
            val applicationContext = SAGalleryAppFeatures.getApplicationContext()
            applicationContext?.let {
                GalleryLoggerUtil.insertLog(it, "1001")
            }
            try {
                val uri_paths = when (requestCode) {
                    // multiple pick: the selected uris come in the "selectedItems" extra
                    1 -> {
                        Log.i(TAG, "Pick By MULTIPLE_PICK ")
                        @Suppress("UNCHECKED_CAST")
                        val uriList = intent.extras!!["selectedItems"] as ArrayList<Uri>
                        Log.i(TAG, "uriList size  =  " + uriList.size)
                        if (uriList.size == 0) {
                            Log.i(TAG, "UriList data is null!")
                            return@withContext null
                        }
                        applicationContext?.let {
                            GalleryLoggerUtil.insertLog(it,
                                "G041",
                                null,
                                uriList.size.toString())
                        }
                        SAGalleryLocalImageList.getUriToLocalImageList(applicationContext,
                            uriList)
                    }
                    // single pick via ACTION_PICK
                    2 -> {
                        Log.i(TAG, "Pick By ACTION_PICK ")
                        val imageList = ArrayList<SAGalleryLocalImage>()
                        // getLocalImageList fills imageList and returns the unsupported-format
                        // mode that checkSendList reads after this returns.
                        mUnsupportedType = SAGalleryLocalImageList.getLocalImageList(applicationContext,
                            intent,
                            imageList)
                        imageList
                    }
                    else -> {
                        Log.e(TAG, "Unknown requestCode : $requestCode")
                        return@withContext null
                    }
                }
                Log.i(TAG, "localImages size  =  " + uri_paths.size)
                if (uri_paths.size == 0) {
                    Log.i(TAG, "paths is empty!")
                    return@withContext null
                }
                for (local in uri_paths) {
                    Log.i(TAG, "local images path " + Log.getEncodedString(local.path) + ", local image title " + local.title + ", local image size " + local.size)
                    // Each image is marked as manually picked before it is handed back.
                    local.type = MANUAL_TYPE
                }
                return@withContext uri_paths
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only after a caught exception.
            null as ArrayList<SAGalleryLocalImage>?
        }
    }

    /**
     * Must be called from a context that can start the coroutine; all later steps run in the order
     * written inside it.
     */
    fun checkSendList(data: Intent?, requestCode: Int) {
        coroutineScope.launch(Dispatchers.Main) {
            preCheckList()
            // The reset comes before the background step so that a mode from an earlier pick can't
            // carry over.
            mUnsupportedType = SenderConst.UnsupportedFormatMode.NORMAL
            var uri_paths = backGroundCheckList(data, requestCode)
            mSendImageList = uri_paths
            // In this branch postCheckList is not called here, so the status stays PREPARING as
            // set by preCheckList while mSendImageList keeps the picked list.
            if (mUnsupportedType == SenderConst.UnsupportedFormatMode.UNSUPPORTED_DIALOG) {
                filterLocalImages(SenderConst.ReplaceDialogProcessing.CHECK_UNSUPPORTED_FORMAT_DIALOG)
            } else {
                postCheckList(mSendImageList)
            }
        }
    }

    /**
     * Acts on one of four processing states, and any other value does nothing.
     */
    fun filterLocalImages(sendStatus: SenderConst.ReplaceDialogProcessing) {
        Log.i(TAG, "filterLocalImages")
        if (sendStatus === SenderConst.ReplaceDialogProcessing.CHECK_REPLACE_DIALOG) {
            // With no images already on the watch, file names are sent starting at index 0 and the
            // total is set to the full session list.
            if (FileSenderSession.mExistInGearImages!!.isEmpty()) {
                Log.i(TAG, "filterLocalImages() , mExistInGearImages.size() == 0")
                FileSenderSession.sendFilesNameToGear(0)
                FileSenderSession.sTotalCount =
                    FileSenderSession.mLocalImages!!.size
            } else {
                val context: Context? = SAGalleryAppFeatures.getApplicationContext()
                val localBroadcastManager = context?.let { LocalBroadcastManager.getInstance(it) }
                // When some images already exist on the watch, it only asks for the replace dialog
                // through a local broadcast and sends nothing, and with no context nothing
                // happens.
                localBroadcastManager?.sendBroadcast(
                    Intent().setAction(
                        "com.samsung.android.companionapps.gallery.transfer.SHOW_REPLACE_DIALOG"
                    )
                )
                Log.i(
                    TAG,
                    "filterLocalImages() , mExistInGearImages size : " + FileSenderSession.mExistInGearImages!!.size
                )
            }
        } else if (sendStatus === SenderConst.ReplaceDialogProcessing.SEND_REMAINING_IMAGES) {
            // Recounts before sending because the session list may have changed since the total
            // was last set.
            FileSenderSession.sTotalCount =
                FileSenderSession.mLocalImages!!.size
            Log.i(TAG, "filterLocalImages() , mLocalImages.size() > 0")
            FileSenderSession.sendFilesNameToGear(0)
        } else if (sendStatus === SenderConst.ReplaceDialogProcessing.NO_IMAGES_TO_SEND) {
            Log.i(TAG, "filterLocalImages() size = 0")
            // Marks the transfer COMPLETED, then drops the idle notification and ends the process.
            FileSenderSession.setSendStatus(SenderConst.TransferState.COMPLETED.state)
            FileSenderNotification.cancelTransferIdleNotification()
            FileSenderSession.finishTransferProcess()
        } else if (sendStatus === SenderConst.ReplaceDialogProcessing.CHECK_UNSUPPORTED_FORMAT_DIALOG) {
            val context: Context? = SAGalleryAppFeatures.getApplicationContext()
            val localBroadcastManager = context?.let { LocalBroadcastManager.getInstance(it) }
            localBroadcastManager?.sendBroadcast(
                Intent().setAction(
                    "com.samsung.android.companionapps.gallery.transfer.SHOW_UNSUPPORTED_FORMAT_DIALOG"
                )
            )
        }
    }

    /**
     * Decodes only the image bounds, so no pixel memory is used. An undecodable file or a null
     * path leaves the bounds at or below zero and returns true, while a 4000x3000 image returns
     * false. index must point to an entry of the session list.
     */
    fun isCorruptFile(index: Int): Boolean {
        val localImages = FileSenderSession.mLocalImages
        val localImage = localImages?.get(index)
        val path = localImage?.path
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return options.outHeight <= 0 || options.outWidth <= 0
    }

    fun isValidFile(index: Int): Boolean {
        val localImages = FileSenderSession.mLocalImages
        val image = localImages?.get(index)
        val path = image?.path
        var isValid = false
        // A path that is empty or made only of characters at or below a space skips the a_2.A
        // check.
        if (path != null && !TextUtils.isEmpty(path.trim { it <= ' ' })) {
            isValid = a_2.A(path)
        }
        // fall back to opening the content uri when the path can't be used
        val fileUri = image?.fileUri
        // Falls back to opening the content uri for reading, and only proves the file can be
        // opened.
        if (!isValid && fileUri != null) {
            val context: Context? = SAGalleryAppFeatures.getApplicationContext()
            if (context != null) {
                try {
                    val parcelFileDescriptor =
                        context.contentResolver.openFileDescriptor(fileUri, "r")
                    if (parcelFileDescriptor != null) {
                        isValid = true
                        try {
                            // A failure while closing is logged, and the file still counts as
                            // valid.
                            parcelFileDescriptor.close()
                        } catch (e: Exception) {
                            Log.e(TAG, "isValidFile: openFileDescriptor fail " + e.message)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "isValidFile: openFileDescriptor fail " + e.message)
                }
            }
        }
        Log.i(TAG, "isValidFile: $isValid")
        return isValid
    }

    /**
     * Writes mPreStatus back first, so the status test below sees the state from before the pick.
     */
    fun postCheckList(saGalleryLocalImages: ArrayList<SAGalleryLocalImage>?) {
        Log.i(TAG, "postCheckList")
        FileSenderSession.setSendStatus(mPreStatus)
        if (saGalleryLocalImages == null || saGalleryLocalImages.size == 0) {
            // Both empty cases drop the ongoing notification and show a toast; the activity-finish
            // broadcast is sent only if no file has been sent yet.
            if (mUnsupportedType == SenderConst.UnsupportedFormatMode.UNSUPPORTED_TOAST) {
                FileSenderNotification.cancelTransferOngoingNotification()
                if (!FileSenderSession.mAlreadySentFile) {
                    FileSenderSession.notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_activityfinish")
                }
                FileSenderSession.showToast(
                    SAGalleryAppFeatures.getApplicationContext()
                        .resources.getString(R.string.unsupported_files_wont_added_to_watch)
                )
            } else {
                FileSenderNotification.cancelTransferOngoingNotification()
                if (!FileSenderSession.mAlreadySentFile) {
                    FileSenderSession.notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_activityfinish")
                }
                FileSenderSession.showToast(
                    SAGalleryAppFeatures.getApplicationContext()
                        .resources.getString(R.string.sagallery_image_no_share_data1)
                )
            }
        } else {
            // These are the same three states preCheckList treats as an active transfer, so the
            // images are appended there and otherwise start a new manual send.
            if (FileSenderSession.getSendStatus() == SenderConst.TransferState.SENDING.state || FileSenderSession.getSendStatus() == SenderConst.TransferState.LOW_MEMORY.state || FileSenderSession.getSendStatus() == SenderConst.TransferState.FAILED.state) {
                addSendFiles(saGalleryLocalImages)
            } else {
                ManualSenderSession.performManualSend(saGalleryLocalImages)
            }
            FileSenderSession.notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_show_fragments")
            FileSenderSession.notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_updatedialog")
            FileSenderSession.notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_updateimagelist")
        }
        // Runs on every path, so open transfer dialogs are always closed.
        SAGalleryTransferDialogUtility.getInstance().dismissAllDialog()
    }

    /**
     * Must run before backGroundCheckList, because it saves the status that postCheckList later
     * restores.
     */
    fun preCheckList() {
        Log.i(TAG, "preCheckList")
        // With no active transfer, the old list is cleared so the new pick replaces it, while an
        // active one keeps its list for appending.
        if (FileSenderSession.getSendStatus() != SenderConst.TransferState.SENDING.state && FileSenderSession.getSendStatus() != SenderConst.TransferState.LOW_MEMORY.state && FileSenderSession.getSendStatus() != SenderConst.TransferState.FAILED.state && FileSenderSession.mLocalImages != null) {
            (FileSenderSession.mLocalImages as ArrayList).clear()
            FileSenderSession.notifyFileProgress("com.samsung.accessory.gallerytransferprovider.action_updateimagelist")
        }
        mPreStatus = FileSenderSession.getSendStatus()
        Log.i(TAG, "CheckSendListTask, mPreStatus = $mPreStatus")
        FileSenderSession.setSendStatus(SenderConst.TransferState.PREPARING.state)
        FileSenderNotification.cancelTransferOngoingNotification()
    }
}
