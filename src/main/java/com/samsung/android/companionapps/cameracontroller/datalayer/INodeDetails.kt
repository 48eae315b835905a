package com.samsung.android.companionapps.cameracontroller.datalayer

import com.google.android.gms.wearable.C
import com.google.android.gms.wearable.Channel

/**
 * Callbacks for peer and channel changes, plus camera capability arrival.
 */
interface INodeDetails {
    fun onPeerConnected(node: C)
    fun onPeerDisconnected(node: C)
    fun onChannelOpened(channel: Channel)
    fun onChannelClosed(channel: Channel)
    fun onCameraCapabilityReceived()
}
