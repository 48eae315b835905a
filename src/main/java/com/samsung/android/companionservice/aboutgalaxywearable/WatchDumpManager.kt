/*
 * Holds mutable state shared by callers of one watch dump: the context, node id, socket port, log
 * file path and name, channel, and a disconnect flag. The is...Initialized checks treat a null
 * context or an empty string as unset.
 */
package com.samsung.android.companionservice.aboutgalaxywearable

import android.content.Context
import com.google.android.gms.wearable.ChannelClient

object WatchDumpManager {
    private var mContext: Context? = null
    var nodeId = ""
    var socketPort = 0
    var logFilePath = ""
    var logFileName = ""
    var runningBTChannel: ChannelClient.Channel? = null
    var isWatchDisconnected = false

    /**
     * Throws if read before setContext.
     */
    val context: Context
        get() = mContext!!

    fun setContext(context: Context) {
        mContext = context
    }

    /**
     * The context and runningBTChannel are not reset here.
     */
    fun initValues() {
        nodeId = ""
        socketPort = 0
        logFilePath = ""
        logFileName = ""
        isWatchDisconnected = false
    }

    fun isContextInitialized(): Boolean {
        return mContext != null
    }

    fun isNodeIdInitialized(): Boolean {
        return nodeId.isNotEmpty()
    }

    fun isLogFilePathInitialized(): Boolean {
        return logFilePath.isNotEmpty()
    }

    fun isLogFileNameInitialized(): Boolean {
        return logFileName.isNotEmpty()
    }
}
