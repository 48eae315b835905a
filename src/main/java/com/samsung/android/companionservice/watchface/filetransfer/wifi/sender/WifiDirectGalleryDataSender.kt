/*
 * Sends the photo-gallery watch face's resource zip for one favorite ID, plugging fixed names and
 * a per-favorite folder into the shared Wi-Fi Direct flow. setData must store the ID before start,
 * because the zip path is derived from it; until then the ID is -1. Failures from the transfer
 * callback or the error path are reported to the event listener with the package, the service
 * class string and the ID as text. The error path then finishes the sender and drops the listener.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.sender

import android.content.Context
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class WifiDirectGalleryDataSender internal constructor(context: Context) : WifiDirectDataSender(context) {
    private var favoriteId = -1
    private var listener: IWifiDataSenderEventListener? = null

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
                // Only a failed send is reported here, and nothing is closed or finished. A
                // successful send produces no call to the listener from this object.
                if (!result) {
                    listener?.fileSendingDone(false, getPackageName(),
                        "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService", favoriteId.toString())
                }
            }

            override fun onImageListSendingCompleted(result: Boolean, imageList: List<String>) {
                if (!result) {
                    WFLog.w(TAG, "onImageListSendingCompleted is failed, will send to BT")
                }
            }
        }
    }

    override fun getClassName(): String {
        return "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService"
    }

    override fun getResourceZipFilePath(): String {
        // Reads favoriteId at call time, so a path built before setData points at the folder for
        // -1.
        val filePath: String = WatchFaceSharedUtil.getMyPhotoGalleryFolderPath(context, favoriteId)
        return getPath(filePath, getTargetFileName())
    }

    override fun getTargetFileName(): String {
        return "myphoto_resource.zip"
    }

    override fun getPackageName(): String {
        return "com.samsung.android.watch.watchface.myphoto"
    }

    override fun handleFileSendingError() {
        WFLog.e(TAG, "handleFileSendingError")
        // The listener is told of the failure before onFinish, because onFinish sets it to null.
        // onFinish also calls close again and then finds fileSender already null.
        close()
        disconnectWifiDirect()
        listener?.fileSendingDone(false, getPackageName(),
            "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService", favoriteId.toString())
        onFinish()
    }

    /**
     * Always returns true; a favoriteId of 12 is later reported as "12".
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
