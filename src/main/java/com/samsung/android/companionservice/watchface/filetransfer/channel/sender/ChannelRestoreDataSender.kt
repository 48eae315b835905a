/*
 * Sends a device's restore_resource.zip from its backup folder to the watch over one fixed channel
 * path. A companion-level resourceSet holds each path from the start of its send until its channel
 * closes, so a repeat send in between is refused. Callers learn only whether a send started, since
 * the listener just frees the path on close and reports nothing else.
 */
package com.samsung.android.companionservice.watchface.filetransfer.channel.sender

import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.filetransfer.channel.OnChannelStatusListener
import com.samsung.android.companionservice.watchface.transaction.WatchFaceChannelSender
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFolderUtil
import com.samsung.android.companionservice.watchface.util.getTAG
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils

class ChannelRestoreDataSender {
    companion object {
        private const val ChannelPath = "/w_module_watchface/channel/restore_resource"
        /**
         * Keyed by full path, which includes the device's backup folder, so restores for different
         * devices can run at the same time.
         */
        internal val resourceSet : MutableSet<String> = mutableSetOf()
        
        fun clear() {
            resourceSet.clear()
        }
    }
    
    fun send(context : Context, deviceId : String) : Boolean {
        val path = "${WatchFaceFolderUtil.getBackupFolderPath(context, deviceId)}restore_resource.zip"
        LogHelper.logPathWithFlag("send - ", path, ", inMap : ", getTAG(this), resourceSet.contains(path))
        // A duplicate is only logged and falls through to return false.
        if (resourceSet.contains(path)) {
            WFLog.w(getTAG(this), "already sending $path ....")
        } else {
            if (SharedFileUtils.isFileExists(path)) {
                // Added before the transfer starts, so a repeat call while it runs is refused.
                resourceSet.add(path)
                WatchFaceChannelSender().run {
                    setContext(context)
                    setOnChannelStatusListener(object : OnChannelStatusListener {
                        override fun onChannelOpened(channel: ChannelClient.Channel) {
                            WFLog.d(getTAG(this), "onChannelOpened, $channel, $path")
                        }
                        override fun onChannelClosed(channel: ChannelClient.Channel) {
                            // Removing on close lets the same device's restore file be sent again;
                            // removed is false if clear ran in between.
                            val removed = resourceSet.remove(path)
                            WFLog.d(getTAG(this), "onChannelClosed, $channel, $path, $removed")
                        }

                        override fun onInputClosed(channel: ChannelClient.Channel) {

                        }

                        override fun onOutputClosed(channel: ChannelClient.Channel) {

                        }
                    })
                    sendDataOnChannel(path, deviceId, ChannelPath)
                }

                // True means the transfer was started, not that it completed.
                return true
            } else {
                WFLog.e(getTAG(this), "ChannelRestoreDataSender - file not exist $path")
            }
        }

        // Reached for both a duplicate and a missing file, which callers cannot tell apart.
        return false
    }
}
