/*
 * Sends AR emoji watch face resource zips to a watch over a Wearable channel. send refuses a file
 * name already in the shared resourceSet, sends a BT transfer request message, and then streams
 * the file through WatchFaceChannelSender with a listener. stopFlagSet is filled by stop and
 * emptied by resume or on channel close, and it suppresses the progress and completion callbacks
 * to eventRequest for a sticker id. Both sets live in the companion object, so all instances share
 * them until clear.
 */
package com.samsung.android.companionservice.watchface.filetransfer.channel.sender

import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionservice.watchface.filetransfer.channel.OnChannelStatusListener
import com.samsung.android.companionservice.watchface.filetransfer.wifi.IWatchFaceResourceEventListener
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap
import com.samsung.android.companionservice.watchface.message.sender.customize.BtTransferRequestSender
import com.samsung.android.companionservice.watchface.resource.data.WatchFaceTransportingCache
import com.samsung.android.companionservice.watchface.transaction.WatchFaceChannelSender
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File

/**
 * eventRequest receives a "90" status when output closes and a completion when the channel closes,
 * unless the sticker is stopped.
 */
class ChannelAREmojiDataSender(private val eventRequest: IWatchFaceResourceEventListener) {

    companion object {

        private const val packageName = "com.samsung.android.watch.watchface.aremoji"
        /**
         * Both names go into the local file path and into the transfer request.
         */
        private const val className = "${packageName}.AREmojiWatchFaceService"

        /**
         * A file name stays here from a started send until its channel closes, and a second send
         * of the same name in between is refused.
         */
        internal val resourceSet: MutableSet<String> = mutableSetOf()
        /**
         * Sticker ids whose listener callbacks are suppressed; an id is removed when a channel for
         * it closes or resume is called.
         */
        internal val stopFlagSet: MutableSet<String> = mutableSetOf()

        /**
         * Resets both shared sets, so a send already in flight no longer blocks a repeat of the
         * same file name.
         */
        fun clear() {
            resourceSet.clear()
            stopFlagSet.clear()
        }

        /**
         * The contains check only changes the log, since adding to a set twice has no effect.
         */
        fun stop(stickerId: String) {
            WFLog.w(getTAG(this), "stop stickerId : $stickerId")
            if (stopFlagSet.contains(stickerId)) {
                WFLog.w(getTAG(this), "$stickerId is already stopped")
            } else {
                stopFlagSet.add(stickerId)
            }
        }

        /**
         * The logged result is true only if the sticker had been stopped.
         */
        fun resume(stickerId: String) {
            val result = stopFlagSet.remove(stickerId)
            WFLog.w(getTAG(this), "resume for $stickerId with result $result")
        }

        // channelPath's first value, under the name StaticCallDispatcher calls.
        @JvmStatic
        fun buildChannelPath(): String =
            if (WatchFaceDataMap.getVersionInfoForResource(packageName) > 211225) {
                "/w_module_watchface/channel${File.separator}${WatchFaceTransportingCache.getStickerId().replace(".", "_")}"
            } else {
                "/w_module_watchface/channel"
            }
    }

    /**
     * Computed on the first send of this instance and then fixed, using the sticker id at that
     * moment; for example, sticker "a.b" gives "/w_module_watchface/channel/a_b" when the version
     * is above 211225, and fileNameInChannel turns it back into "a.b".
     */
    private val channelPath: String by lazy { buildChannelPath() }

    // Strips the "/w_module_watchface/channel/" prefix (28 chars) from the channel path
    internal fun fileNameInChannel(channel: ChannelClient.Channel): String = channel.path.drop(28).replace("_", ".")

    /**
     * Appends ".zip" unless it is already there; for example, "x" becomes ".../x.zip" and "x.zip"
     * is left unchanged.
     */
    private fun getFilePath(context : Context, fileName : String): String =
        WatchFaceSharedUtil.getWatchFaceFolderPath(context) + packageName + File.separator + className + File.separator + fileName + if (fileName.endsWith(".zip")) "" else ".zip"

    /**
     * Returns true only when the file exists and the transfer was started, and false for a
     * duplicate or a missing file.
     */
    fun send(context: Context, deviceId: String, fileName: String): Boolean {
        // Captured once, so the listener below reports against this id even if the cached sticker
        // id changes later.
        val stickerId = WatchFaceTransportingCache.getStickerId()
        WFLog.d(getTAG(this), "send - fileName : $fileName, stickerId : $stickerId,  inMap : ${resourceSet.contains(fileName)}")
        if (resourceSet.contains(fileName)) {
            WFLog.w(getTAG(this), "already sending $fileName ....")
            // A repeat request for a file in flight clears the stop flag, so the running
            // transfer's callbacks are delivered again.
            resume(stickerId)
            return false
        }
        val fullPath = getFilePath(context, fileName)
        WFLog.d(getTAG(this), "onChannelClosed fullPath : $fullPath")
        if (SharedFileUtils.isFileExists(fullPath)) {
            // Marked before the request and transfer begin, so a repeat call while this one runs
            // is refused.
            resourceSet.add(fileName)
            BtTransferRequestSender(context).send(deviceId, fileName, packageName, className, channelPath)
            WatchFaceChannelSender().run {
                setContext(context)
                setOnChannelStatusListener(object : OnChannelStatusListener {
                    override fun onChannelOpened(channel: ChannelClient.Channel) {
                        WFLog.d(getTAG(this), "onChannelOpened, $channel, $fileName, $channel")
                    }

                    // Frees the file name, reports completion over "bt" unless stopped, then
                    // clears the stop flag so a later send of this sticker reports normally.
                    override fun onChannelClosed(channel: ChannelClient.Channel) {
                        val path = resourceSet.remove(fileName)
                        WFLog.d(getTAG(this), "onChannelClosed path : $path")
                        WFLog.d(getTAG(this), "onChannelClosed channel : $channel")
                        if (!stopFlagSet.contains(stickerId)) {
                            WFLog.d(getTAG(this), "onChannelOpened, call onAREmojiResourceTransferCompleted")
                            eventRequest.onAREmojiResourceTransferCompleted(deviceId, stickerId, "bt", 1)
                        }
                        stopFlagSet.remove(stickerId)
                    }

                    override fun onInputClosed(channel: ChannelClient.Channel) {

                    }

                    override fun onOutputClosed(channel: ChannelClient.Channel) {
                        WFLog.d(getTAG(this), "onOutputClosed channel : $channel")
                        if (!stopFlagSet.contains(stickerId)) {
                            WFLog.d(getTAG(this), "onOutputClosed, call updateFileSendingStatus")
                            // A fixed "90" status is reported for the sticker id captured at
                            // send, unless the sticker is stopped.
                            eventRequest.updateFileSendingStatusViaChannel(stickerId, "90")
                        }
                    }
                })
                // Started after the listener is set, so every status change of this transfer
                // reaches it.
                sendDataOnChannel(fullPath, deviceId, channelPath)
            }
            return true
        } else {
            // Nothing is added to resourceSet and nothing is sent, so a later call can retry once
            // the file exists.
            WFLog.e(getTAG(this), "file not exist " + fileName)
            return false
        }
    }
}
