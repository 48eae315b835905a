/*
 * Callback for a completed send over a wearable ChannelClient channel.
 */
package com.samsung.android.companionapps.gallery.transfer

import com.google.android.gms.wearable.ChannelClient

interface IFileSenderSession {
    fun onSendCompleted(channel: ChannelClient.Channel)
}
