/*
 * Forwards an auto-transfer response to MessageManager.sendFile for the given node.
 */
package com.samsung.android.companionapps.musictransfer.transfer

internal suspend fun MessageManager.autoTransferResponseSendFile(nodeId: String) {
    sendFile(nodeId)
}
