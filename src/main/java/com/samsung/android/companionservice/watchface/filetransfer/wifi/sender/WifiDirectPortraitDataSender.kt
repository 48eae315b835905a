/*
 * Sends the portrait watch face's resource zip for one favorite ID through the shared Wi-Fi Direct
 * flow, then removes that zip once the transfer reports completion. setData supplies the ID that
 * selects the folder and must run before start. The file name comes from WatchFaceSharedUtil.zip
 * applied to a fixed base name. The error path closes the link, reports the failure with the ID as
 * text and finishes the sender, after which the listener is gone.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.sender

import android.content.Context
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WifiDirectPortraitDataSender internal constructor(context: Context) : WifiDirectDataSender(context) {
    private var favoriteId = -1
    private var listener: IWifiDataSenderEventListener? = null
    /**
     * Background scope on the default dispatcher, used only to delete the sent zip off the calling
     * thread.
     */
    private val internalScope: CoroutineScope = CoroutineScope(
        Dispatchers.Default + CoroutineName("WifiDirectPortraitDataSender"))

    override fun setWifiDataEventListener(listener: IWifiDataSenderEventListener) {
        WFLog.d(TAG, "setWifiDataEventListener")
        this.listener = listener
    }

    override fun getWifiDataEventListener(): IWifiDataSenderEventListener? {
        return listener
    }

    override fun getFileTransferSendingListener(): IFileTransferSendingListener {
        return object : IFileTransferSendingListener {
            override fun startSendingFile() {
                WFLog.w(TAG, "startSendingFile")
            }

            override fun onFileSendingCompleted(result: Boolean, fileName: String) {
                WFLog.w(TAG, "onFileSendingCompleted : $result $fileName")
                // Deletes the zip on success and on failure alike and reports nothing to the
                // listener; failures reach the listener only through handleFileSendingError.
                deleteResourceFile()
            }

            override fun onImageListSendingCompleted(result: Boolean, imageList: List<String>) {
                if (!result) {
                    WFLog.w(TAG, "onImageListSendingCompleted is failed, will send to BT")
                }
            }
        }
    }

    private fun deleteResourceFile() {
        internalScope.launch {
            // The path is rebuilt inside the coroutine, so it uses the favoriteId held when the
            // coroutine runs, not the one held when sending completed.
            val targetFilePath = getResourceZipFilePath()
            WFLog.d(TAG, "deleteResourceFile :  targetFilePath : $targetFilePath")
            SharedFileUtils.deleteFile(targetFilePath)
        }
    }

    override fun getClassName(): String {
        return "com.samsung.android.watch.watchface.portrait.PortraitWatchFaceService"
    }

    override fun getResourceZipFilePath(): String {
        // Uses the gallery's parent folder for the ID; without a setData call this is the folder
        // for -1.
        val filePath: String = WatchFaceSharedUtil.getPortraitGalleryParentFolderPath(context, favoriteId)
        return getPath(filePath, getTargetFileName())
    }

    override fun getTargetFileName(): String {
        return WatchFaceSharedUtil.zip("portrait_resource")
    }

    override fun getPackageName(): String {
        return "com.samsung.android.watch.watchface.portrait"
    }

    override fun handleFileSendingError() {
        WFLog.e(TAG, "handleFileSendingError")
        close()
        disconnectWifiDirect()
        // Reported before onFinish, which clears listener and would otherwise make this call do
        // nothing.
        listener?.fileSendingDone(false, getPackageName(),
            "com.samsung.android.watch.watchface.portrait.PortraitWatchFaceService", favoriteId.toString())
        onFinish()
    }

    /**
     * Always returns true; the value also decides which file deleteResourceFile later removes.
     */
    fun setData(data: Int): Boolean {
        WFLog.w(TAG, " setData id = $data")
        this.favoriteId = data
        return true
    }

    override fun onFinish() {
        super.onFinish()
        listener = null
    }
}
