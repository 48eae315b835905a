/*
 * Sends the restore backup archive, a zip in the backup folder keyed by the device ID, over the
 * shared Wi-Fi Direct flow. It has no setData step. Instead, isStartAvailable refuses to start
 * while the device ID is null or empty, which makes start drop the link. Completion is forwarded
 * whether it succeeded or not, with the fixed name in both name slots.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.sender

import android.content.Context
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class WifiDirectRestoreDataSender internal constructor(context: Context) : WifiDirectDataSender(context) {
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
                WFLog.w(TAG, "onFileSendingCompleted : $result")
                // Passes the result through unchanged and does not finish the sender here.
                listener?.fileSendingDone(result, getPackageName(), getPackageName())
            }

            override fun onImageListSendingCompleted(result: Boolean, imageList: List<String>) {}
        }
    }

    override fun getClassName(): String {
        return "restore_resource"
    }

    override fun getResourceZipFilePath(): String {
        // A null device ID becomes an empty string here; start is blocked in that case by
        // isStartAvailable.
        val filePath: String = WatchFaceFolderUtil.getBackupFolderPath(context, WatchFaceSharedUtil.getDeviceID() ?: "")
        return getPath(filePath, getTargetFileName())
    }

    override fun getTargetFileName(): String {
        // Yields "restore_resource.zip".
        return getPackageName() + ".zip"
    }

    override fun getPackageName(): String {
        return "restore_resource"
    }

    override fun handleFileSendingError() {
        WFLog.d(TAG, "handleFileSendingError")
        close()
        disconnectWifiDirect()
        listener?.fileSendingDone(false, getPackageName(), getPackageName())
        // Comes after the failure report, because onFinish sets listener to null.
        onFinish()
    }

    override fun isStartAvailable(): Boolean {
        // False makes start disconnect Wi-Fi Direct instead of sending, and no failure is
        // reported.
        return !WatchFaceSharedUtil.getDeviceID().isNullOrEmpty()
    }

    override fun onFinish() {
        super.onFinish()
        listener = null
    }
}
