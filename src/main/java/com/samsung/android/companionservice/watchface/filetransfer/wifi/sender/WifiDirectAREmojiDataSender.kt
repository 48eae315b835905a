/*
 * Specialises WifiDirectDataSender to send one sticker archive, named by the id given to setData,
 * to the fixed package and service below. Progress goes to the event listener as "aremoji_process"
 * messages: "20" once the peer is connected and "30" when a send attempt starts. The final result
 * goes out through fileSendingDone. onFinish drops the listener, after which these safe calls do
 * nothing.
 */
package com.samsung.android.companionservice.watchface.filetransfer.wifi.sender

import android.content.Context
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class WifiDirectAREmojiDataSender(context: Context): WifiDirectDataSender(context)  {
    private var stickerId: String? = null
    private var listener: IWifiDataSenderEventListener? = null

    /**
     * Start is allowed only after setData has stored a non-empty id.
     */
    override fun isStartAvailable(): Boolean {
        return !stickerId.isNullOrEmpty()
    }

    override fun getFileTransferSendingListener(): IFileTransferSendingListener =
        object: IFileTransferSendingListener {
            @ExcludeJacocoCoverageGenerated
            override fun onFileSendingCompleted(result: Boolean, fileName: String) {
                WFLog.w(getTAG(this), " onFileSendingCompleted : $result")
                // If setData never succeeded, toString passes the text "null" as the id.
                listener?.fileSendingDone(result, getPackageName(), getClassName(), stickerId.toString())
            }

            override fun onImageListSendingCompleted(result: Boolean, imageList: List<String>) {
                // A failed image list is only logged; the event listener is not told.
                if (!result) {
                    WFLog.w(getTAG(this), " onImageListSendingCompleted is failed, will send to BT")
                }
            }

            @ExcludeJacocoCoverageGenerated
            override fun startSendingFile() {
                WFLog.w(getTAG(this), " startSendingFile")
                listener?.sendCallback("aremoji_process", "30")
            }
        }
    override fun getResourceZipFilePath(): String {
        return getPath(WatchFaceSharedUtil.getAREmojiFolderPath(context), getTargetFileName())
    }

    override fun getTargetFileName(): String {
        // For an id abc the archive is abc.zip inside the emoji folder path.
        return "$stickerId.zip"
    }

    override fun getClassName(): String =
        "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService"

    override fun getPackageName(): String =
        "com.samsung.android.watch.watchface.aremoji"

    override fun onFinish() {
        super.onFinish()
        listener = null
    }

    override fun handleOnWifiP2pConnected() {
        listener?.sendCallback("aremoji_process", "20")
    }

    override fun setWifiDataEventListener(listener: IWifiDataSenderEventListener) {
        WFLog.d(getTAG(this), " setWifiDataEventListener")
        this.listener = listener
    }
    override fun handleFileSendingError() {
        WFLog.e(getTAG(this), "handleFileSendingError")
        close()
        disconnectWifiDirect()
        // The failure must be reported before onFinish, which clears the listener and would turn
        // this call into a no-op.
        listener?.fileSendingDone(false, getPackageName(), getClassName(), stickerId.toString())
        onFinish()
    }

    override fun getWifiDataEventListener(): IWifiDataSenderEventListener? {
        return listener
    }

    fun setData(data: String): Boolean {
        // An empty id is rejected and any earlier id is kept.
        if (data.isEmpty()) {
            return false
        }
        this.stickerId = data
        return true
    }
}
