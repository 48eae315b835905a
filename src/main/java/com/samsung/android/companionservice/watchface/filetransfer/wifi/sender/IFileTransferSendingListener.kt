/*
 * Callbacks for reporting when a sending attempt starts and whether a file or image list went
 * through.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.sender

interface IFileTransferSendingListener {
    fun startSendingFile()
    fun onFileSendingCompleted(result: Boolean, fileName: String)
    fun onImageListSendingCompleted(result: Boolean, imageList: List<String>)
}
