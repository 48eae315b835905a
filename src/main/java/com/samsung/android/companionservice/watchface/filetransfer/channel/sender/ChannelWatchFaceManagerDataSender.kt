/*
 * Sends the customized-resource file from the watch face folder to a device over a wearable
 * channel, once per file path and favorite id at a time. send builds a key from the path returned
 * by WatchFaceSharedUtil.zip and the favorite id. It returns false if that key is already in the
 * shared set or the file is missing; otherwise it records the key and starts a
 * WatchFaceChannelSender whose listener removes the key when the channel or its output closes.
 * clear() empties the set for every instance at once.
 */
package com.samsung.android.companionservice.watchface.filetransfer.channel.sender

import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionservice.watchface.filetransfer.channel.OnChannelStatusListener
import com.samsung.android.companionservice.watchface.transaction.WatchFaceChannelSender
import com.samsung.android.companionservice.watchface.util.TAG
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

class ChannelWatchFaceManagerDataSender {
    private val channelPath = "${WatchFaceSharedUtil.separator("/w_module_watchface/channel")}customized_resource"

    companion object {
        /**
         * Lives in the companion object, so one set is shared by every sender in the process; it
         * holds the keys of sends still in progress.
         */
        private val resourceSet: MutableSet<String> = mutableSetOf()

        fun clear() = resourceSet.clear()
    }

    private fun getFilePath(context: Context): String {
        return WatchFaceSharedUtil.zip("${WatchFaceSharedUtil.separator(WatchFaceSharedUtil.getWatchFaceFolderPath(context))}customized_resource")
    }

    private fun removeFromSet(resourceKey: String): Boolean {
        WFLog.w(TAG, "removeFromSet :: ${resourceSet.contains(resourceKey)}")
        return resourceSet.remove(resourceKey)
    }

    fun send(context: Context, deviceId: String, favoriteId: Int): Boolean {

        val wfZippedFilePath = getFilePath(context) // path for zip

        // The key joins path and id, so path P with favorite 3 gives "P_3", and a different
        // favorite id for the same file can be sent at the same time.
        val resourceKey = "${wfZippedFilePath}_$favoriteId"
        WFLog.d(TAG, "send - $resourceKey, inMap : ${resourceSet.contains(resourceKey)}")

        if (resourceSet.contains(resourceKey)) {
            WFLog.w(TAG, "already sending $resourceKey ....")
            return false
        }

        // The key is added only when the file exists, so a missing file never leaves a key behind
        // to block later sends.
        return if (SharedFileUtils.isFileExists(wfZippedFilePath)) {
            resourceSet.add(resourceKey)
            val channelSender = WatchFaceChannelSender().apply {
                setContext(context)
                setOnChannelStatusListener(object : OnChannelStatusListener {
                    override fun onChannelOpened(channel: ChannelClient.Channel) {
                        WFLog.d(TAG, "onChannelOpened, $channel, $wfZippedFilePath")
                    }

                    override fun onChannelClosed(channel: ChannelClient.Channel) {
                        // Whichever close callback arrives first removes the key; a later one
                        // finds it gone and logs false.
                        val isRemoved = removeFromSet(resourceKey)
                        WFLog.d(TAG, "onChannelClosed, $channel, $wfZippedFilePath, $isRemoved")
                    }

                    override fun onOutputClosed(channel: ChannelClient.Channel) {
                        val isRemoved = removeFromSet(resourceKey)
                        WFLog.d(TAG, "onChannelClosed, $channel, $wfZippedFilePath, $isRemoved")
                    }

                    override fun onInputClosed(channel: ChannelClient.Channel) = Unit
                })
            }
            // Returns true once sending has started, not when it completes; the key stays in the
            // set until a close callback fires.
            channelSender.sendDataOnChannel(wfZippedFilePath, deviceId, "$channelPath/$favoriteId")
            true
        } else {
            WFLog.e(TAG, "ChannelWatchFaceManagerDataSender - file not exist $wfZippedFilePath")
            false
        }
    }
}
