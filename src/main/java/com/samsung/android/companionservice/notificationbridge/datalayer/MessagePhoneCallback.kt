/*
 * Receives mute pending sync requests that MessageParser decodes from a watch, each tagged with
 * the sender's node id.
 */
package com.samsung.android.companionservice.notificationbridge.datalayer

import com.samsung.android.companionservice.notificationbridge.datalayer.define.MutePendingSyncData

interface MessagePhoneCallback {
    fun onRequestMutePendingSync(nodeId: String, syncData: MutePendingSyncData)
}
