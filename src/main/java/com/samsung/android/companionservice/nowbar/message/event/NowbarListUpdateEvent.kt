/*
 * Carries a list-update event as a node id, a numeric message type and a message id.
 */
package com.samsung.android.companionservice.nowbar.message.event

class NowbarListUpdateEvent (val nodeId: String, val msgType: Int, val msgId: String)
