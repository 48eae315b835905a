/*
 * Continues sending a message once the Wearable ChannelClient has opened a channel: invoke casts
 * its input to ChannelClient.Channel and passes it, with the stored client, consumer, path and
 * bytes, to MessageSender.onChannelOpened.
 */
package com.samsung.android.companionapps.musictransfer.transfer.util;

import com.google.android.gms.wearable.ChannelClient;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Handles the channel opened for a channel message.
public final class ChannelSendFunction implements Function1 {
    public final ChannelClient channelClient;
    public final Consumer consumer;
    /**
     * Stored as passed in, without a copy.
     */
    public final byte[] data;
    public final String path;

    public ChannelSendFunction(ChannelClient channelClient, Consumer consumer, String path, byte[] data) {
        this.channelClient = channelClient;
        this.consumer = consumer;
        this.data = data;
        this.path = path;
    }

    @Override
    public final Object invoke(Object channel) {
        return MessageSender.onChannelOpened(this.channelClient, this.consumer, this.path, this.data, (ChannelClient.Channel) channel);
    }
}
