/*
 * Callbacks for resource traffic from a connected device: a message carrying an id and a DataMap,
 * a Wearable channel opening, and a channel's input closing with a state code.
 */
package com.samsung.android.companionservice.watchface.resource.listener

import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataMap

interface OnWatchFaceResourceMessageListener {
    fun onMessageReceived(msgId:String, dataMap: DataMap, deviceID:String)
    fun onChannelOpened(context: Context, channel: ChannelClient.Channel, deviceId: String)
    fun onInputClosed(context: Context, channel: ChannelClient.Channel, deviceId: String, state: Int)

}
