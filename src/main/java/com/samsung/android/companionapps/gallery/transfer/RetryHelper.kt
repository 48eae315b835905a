/*
 * Retries the current transfer once, using state shared in FileSenderSession. A flag blocks repeat
 * calls. If no image remains beyond the sent count, the transfer is cancelled. Otherwise the
 * status is set, and either the whole list is announced in manual mode or the next unsent file's
 * name is sent.
 */
package com.samsung.android.companionapps.gallery.transfer

import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

object RetryHelper {
    fun retrySendFiles() {
        if (FileSenderSession.mAlreadySentFile) {
            Log.e("FileSenderSession", "retrySendFiles: already requested!!")
            return
        }
        // The flag is set before the checks, so even a call that ends in cancelling counts as the
        // one retry.
        FileSenderSession.mAlreadySentFile = true
        if (FileSenderSession.mLocalImages == null || FileSenderSession.mLocalImages!!.isEmpty() ||
            FileSenderSession.mLocalImages!!.size <= FileSenderSession.sSentFileCount
        ) {
            Log.e("FileSenderSession", "retrySendFiles: no file to send")
            FileSenderSession.cancelFileTransfer(true)
            return
        }

        FileSenderSession.setSendStatus(if (FileSenderSession.mSendMode == SenderConst.TransferMode.MANUAL.transferMode ||
            FileSenderSession.mSendMode == SenderConst.TransferMode.AUTO_SENDING.transferMode) {
            SenderConst.TransferState.SENDING.state
        } else {
            SenderConst.TransferState.IDLE.state
        })

        if (FileSenderSession.mSendMode == SenderConst.TransferMode.MANUAL.transferMode) {
            SAGalleryAppFeatures.getApplicationContext()?.let {
                SenderMessages.sendMessageManualStartIndication(it, FileSenderSession.mLocalImages)
            }
        } else {
            FileSenderSession.mLocalImages?.get(FileSenderSession.sSentFileCount)
                ?.let { image ->
                    SAGalleryAppFeatures.getApplicationContext()?.let { context ->
                        SenderMessages.sendFilesNameToGear(
                            FileSenderSession.sSentFileCount, image,
                            context
                        )
                    }
                }
        }
    }
}
