/*
 * Keeps process-wide status of the notification listener. updateStatus records the wall-clock time
 * of the latest create, destroy, connect or disconnect callback. Connect and disconnect also set
 * the flag that isRunning returns. toString formats the flag and the four times for diagnostics.
 * All fields are plain unsynchronized vars.
 */
package com.samsung.android.companionservice.notificationbridge.extender.status

import com.samsung.android.companionservice.notificationbridge.utils.CommonUtil

object NotificationBridgeStatus {
    enum class Callback {
        CREATE,
        DESTROY,
        CONNECTED,
        DISCONNECTED
    }

    /**
     * Follows only CONNECTED and DISCONNECTED events; it is false before the first CONNECTED.
     */
    fun isRunning():Boolean {
        return isListenerConnected
    }

    private var isListenerConnected = false

    /**
     * -1 means that callback has not been recorded since the object was initialised. It is passed
     * unchanged to getTimeToStringFormat.
     */
    private var createTime: Long = -1
    private var destroyTime: Long = -1
    private var connectedTime: Long = -1
    private var disconnectedTime: Long = -1

    override fun toString(): String {
        // Each field is read once into a local, so the text is built from one set of reads.
        val isListenerConnectedLatest: Boolean = isListenerConnected 

        val createTimeLatest: String = CommonUtil.getTimeToStringFormat(createTime)
        val destroyTimeLatest: String = CommonUtil.getTimeToStringFormat(destroyTime)
        val connectedTimeLatest: String = CommonUtil.getTimeToStringFormat(connectedTime)
        val disconnectedTimeLatest: String = CommonUtil.getTimeToStringFormat(disconnectedTime)

        return StringBuilder().apply {
            append("--- NotificationBridgeStatus ----\n")
            append("isListenerConnected: $isListenerConnectedLatest\ncreateTime: $createTimeLatest\ndestroyTime: $destroyTimeLatest\nconnectedTime: $connectedTimeLatest\ndisconnectedTime: $disconnectedTimeLatest\n")
        }.toString()
    }

    /**
     * Each call overwrites only the latest time for its callback, so earlier occurrences are lost.
     * CREATE and DESTROY leave isListenerConnected unchanged.
     */
    fun updateStatus(callback: Callback) {
        when (callback) {
            Callback.CREATE -> {
                createTime = System.currentTimeMillis()
            }
            Callback.DESTROY -> {
                destroyTime = System.currentTimeMillis()
            }
            Callback.CONNECTED -> {
                connectedTime = System.currentTimeMillis()
                isListenerConnected = true
            }
            Callback.DISCONNECTED -> {
                disconnectedTime = System.currentTimeMillis()
                isListenerConnected = false
            }
        }
    }

}
