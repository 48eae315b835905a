/*
 * Defers the handling of a received channel to a WearClientManager. The kind given at construction
 * decides what run does: 0 forwards the channel as data, and any other value forwards it as a
 * file.
 */
package com.samsung.android.companionapps.message.communication;

import com.google.android.gms.wearable.ChannelClient;

// Runs one of two deferred channel handlers, chosen by kind.
public final class ChannelDispatchRunnable implements Runnable {
    public final ChannelClient.Channel channel;
    public final int kind;
    public final WearClientManager manager;

    public ChannelDispatchRunnable(WearClientManager wearClientManager, ChannelClient.Channel channel, int kind) {
        this.kind = kind;
        this.manager = wearClientManager;
        this.channel = channel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WearClientManager.forwardReceiveData(this.manager, this.channel);
                return;
            // Any kind other than 0, including negative values, takes the file path.
            default:
                WearClientManager.forwardReceiveFile(this.manager, this.channel);
                return;
        }
    }
}
