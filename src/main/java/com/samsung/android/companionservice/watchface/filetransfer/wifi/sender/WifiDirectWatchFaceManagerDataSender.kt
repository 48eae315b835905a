/*
 * Sends the customized watch face resource zip, kept in the watch-face folder for the device ID,
 * over the shared Wi-Fi Direct flow. The transfer result is forwarded unchanged, with the fixed
 * name "customized_resource" in both name slots. The error path sends the same names with false,
 * then finishes the sender and releases the listener.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.sender

import android.content.Context
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class WifiDirectWatchFaceManagerDataSender internal constructor(context: Context) : WifiDirectDataSender(context) {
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
                // do nothing for now
            }

            override fun onFileSendingCompleted(result: Boolean, fileName: String) {
                WFLog.w(TAG, "onFileSendingCompleted : $result $fileName")
                // Forwards true and false alike and does not finish the sender here.
                listener?.fileSendingDone(result, getPackageName(), getPackageName())
            }

            override fun onImageListSendingCompleted(result: Boolean, imageList: List<String>) {
                WFLog.w(TAG, "onImageListSendingCompleted is failed, $result")
            }
        }
    }

    override fun getClassName(): String {
        return "customized_resource"
    }

    override fun getResourceZipFilePath(): String {
        // An unknown device ID falls back to an empty string in the folder lookup. Unlike the
        // restore sender, start is not blocked in that case.
        val filePath: String = WatchFaceSharedUtil.getWatchFaceFolderPath(context, WatchFaceSharedUtil.getDeviceID() ?: "")
        return getPath(filePath, getTargetFileName())
    }

    override fun getTargetFileName(): String {
        // The name is built from the package name by WatchFaceSharedUtil.zip, so it changes if
        // getPackageName does.
        return WatchFaceSharedUtil.zip(getPackageName())
    }

    override fun getPackageName(): String {
        return "customized_resource"
    }

    override fun handleFileSendingError() {
        close()
        disconnectWifiDirect()
        // The literals match getPackageName. The report comes before onFinish, which sets listener
        // to null.
        listener?.fileSendingDone(false, "customized_resource", "customized_resource")
        onFinish()
    }

    override fun onFinish() {
        super.onFinish()
        listener = null
    }
}
