/*
 * Event pairing a node id with an action string; toString shows both in braces.
 */
package com.samsung.android.companionservice.notificationbridge.event.watch

class WatchSettingsChanged (
    val nodeId: String,
    val action: String
){
    override fun toString(): String {
        return "{nodeId: $nodeId, action: $action}"
    }
}
