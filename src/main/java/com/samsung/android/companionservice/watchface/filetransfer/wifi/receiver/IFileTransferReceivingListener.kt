/*
 * Callbacks a receiver uses to report progress and the final result with a reason code.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.receiver

interface IFileTransferReceivingListener {
    fun onFileProgress(rate: Int)
    fun onFileReceiveComplete(result: Boolean, reason: Int, fileName: String = "", filePath: String = "")
}
