/*
 * Passes each of the three listener callbacks straight to WatchFaceResourceMessenger, with the
 * same arguments in the same order, and returns its result, so all handling happens in the
 * messenger. The class and each override are marked ExcludeJacocoCoverageGenerated.
 */
package com.samsung.android.companionservice.watchface.resource.listener

import android.content.Context
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.resource.WatchFaceResourceMessenger

@ExcludeJacocoCoverageGenerated
class OnWatchFaceResourceMessageListenerImpl(
    private val resourceMessenger: WatchFaceResourceMessenger
) : OnWatchFaceResourceMessageListener {

    @ExcludeJacocoCoverageGenerated
    override fun onChannelOpened(context: Context, channel: ChannelClient.Channel, deviceId: String) = resourceMessenger.onChannelOpened(context,channel,deviceId)

    @ExcludeJacocoCoverageGenerated
    override fun onInputClosed(context: Context, channel: ChannelClient.Channel, deviceId: String, state: Int) = resourceMessenger.onInputClosed(context,channel,deviceId,state)

    @ExcludeJacocoCoverageGenerated
    override fun onMessageReceived(msgId:String, dataMap: DataMap, deviceID:String) = resourceMessenger.onMessageReceived(msgId,dataMap, deviceID)

}
