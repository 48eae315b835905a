/*
 * Per-node change callbacks; both default to no-ops, so implementers override only what they need.
 */
package com.samsung.android.companionapps.mediacontrol.message

interface SMediaMessageListener {
    fun onRequestDataChanged(nodeId: String) { }
    fun onWaitingStateChanged(nodeId: String) { }
}
