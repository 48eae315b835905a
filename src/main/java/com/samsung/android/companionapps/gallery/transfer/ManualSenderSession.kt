/*
 * Starts a manual transfer and handles the reply that lists duplicates, working only through
 * fields held in FileSenderSession. performManualSend copies the chosen images, sets manual mode
 * and calls sendFiles. processManualAndRespond later reads the duplicate list from the message and
 * hands filtering to ManageLocalFile, so it returns early unless a send has set the image list.
 */
package com.samsung.android.companionapps.gallery.transfer

import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage
import com.samsung.android.companionapps.gallery.utils.DataMessage
import com.samsung.android.companionapps.gallery.utils.Log

object ManualSenderSession {
    private const val TAG = "ManualSenderSession"

    fun performManualSend(images: ArrayList<SAGalleryLocalImage>?) {
        Log.i(TAG, "performManualSend called")
        // A new list replaces any earlier one, so a null argument leaves an empty list rather than
        // stale images.
        FileSenderSession.mLocalImages = ArrayList()
        images?.let { (FileSenderSession.mLocalImages as ArrayList<SAGalleryLocalImage>).addAll(it) }
        FileSenderSession.mSendMode = SenderConst.TransferMode.MANUAL.transferMode
        FileSenderSession.sendFiles()
    }

    fun processManualAndRespond(dataMsg: DataMessage) {
        if (FileSenderSession.mLocalImages == null) {
            Log.i(TAG, "processManualAndRespond: local images is null")
            return
        }
        Log.i(TAG, "processManualAndRespond called")
        FileSenderSession.mExistInGearImages = ArrayList()
        dataMsg.getStringArray("list-duplicate").also {
            Log.i("FileSenderSession", "mExistInGearImages size:" + it?.size.toString())
            ManageLocalFile.addImagesInList(
                FileSenderSession.mExistInGearImages as ArrayList<SAGalleryLocalImage?>, it
            )
        }
        ManageLocalFile.filterLocalImages(SenderConst.ReplaceDialogProcessing.CHECK_REPLACE_DIALOG)
    }

}
