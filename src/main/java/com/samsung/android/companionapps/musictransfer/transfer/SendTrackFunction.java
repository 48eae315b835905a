/*
 * Carries one step of sending a track over the Wearable data layer, bound to a
 * DataLayerFileManager and a TrackInfo. Kind 0 receives an OutputStream and copies the file at the
 * stored path into it; kind 1 receives the opened ChannelClient.Channel and continues sending
 * through the stored ChannelClient.
 */
package com.samsung.android.companionapps.musictransfer.transfer;

import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo;

import java.io.OutputStream;

import kotlin.jvm.functions.Function1;

// Track sending steps; kind 0 copies the file to a stream, kind 1 handles an opened channel.
public final class SendTrackFunction implements Function1 {
    public final int kind;
    public final DataLayerFileManager fileManager;
    /**
     * Holds the String file path for kind 0 and the channel client for kind 1, depending on which
     * constructor ran.
     */
    public final Object argument;
    public final TrackInfo trackInfo;

    /**
     * Sets kind to 1, so invoke treats argument as a ChannelClient and its input as a Channel.
     */
    public SendTrackFunction(DataLayerFileManager dataLayerFileManager, com.google.android.gms.wearable.internal.r channelClient, TrackInfo trackInfo) {
        this.kind = 1;
        this.fileManager = dataLayerFileManager;
        this.argument = channelClient;
        this.trackInfo = trackInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DataLayerFileManager.startFileCopy(this.fileManager, this.trackInfo, (String) this.argument, (OutputStream) obj);
            default:
                return DataLayerFileManager.sendFileWhenChannelReady(this.fileManager, (ChannelClient) this.argument, this.trackInfo, (ChannelClient.Channel) obj);
        }
    }

    /**
     * Sets kind to 0, so invoke treats argument as the file path and its input as an OutputStream.
     */
    public SendTrackFunction(DataLayerFileManager dataLayerFileManager, TrackInfo trackInfo, String filePath) {
        this.kind = 0;
        this.fileManager = dataLayerFileManager;
        this.trackInfo = trackInfo;
        this.argument = filePath;
    }
}
