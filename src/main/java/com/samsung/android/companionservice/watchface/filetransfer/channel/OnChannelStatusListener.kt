/*
 * Declares the four callbacks a channel sender reports to as a Wearable ChannelClient channel
 * opens, half-closes and closes.
 */
package com.samsung.android.companionservice.watchface.filetransfer.channel

import com.google.android.gms.wearable.ChannelClient

interface OnChannelStatusListener {
    fun onChannelOpened(channel: ChannelClient.Channel)
    fun onChannelClosed(channel: ChannelClient.Channel)
    fun onInputClosed(channel: ChannelClient.Channel)
    fun onOutputClosed(channel: ChannelClient.Channel)
}
