/*
 * Pairs a node id with a message id as one event.
 */
package com.samsung.android.companionservice.notifications.define.event

class SendRequestToWatchEvent(val nodeId: String, val msgId:String)
