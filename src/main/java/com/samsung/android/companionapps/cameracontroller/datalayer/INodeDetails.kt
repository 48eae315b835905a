/*
 * Declares the callbacks for peers connecting or disconnecting, channels opening or closing, and
 * the arrival of camera capability information.
 */
package com.samsung.android.companionapps.cameracontroller.datalayer

import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Channel

interface INodeDetails {
    fun onPeerConnected(node: Node)
    fun onPeerDisconnected(node: Node)
    fun onChannelOpened(channel: Channel)
    fun onChannelClosed(channel: Channel)
    fun onCameraCapabilityReceived()
}
