package com.samsung.android.companionapps.contacts.syncdata

/**
 * Interface for sending sync data messages to wearable devices.
 */
interface SyncDataInterface {
    /**
     * Each implementation keeps nodeId and sends its own message to that node.
     */
    fun sendMessage(nodeId: String)
}
