/*
 * Writes a message through a channel's output stream: invoke casts its input to OutputStream and
 * passes it, with the stored consumer, path and bytes, to MessageSender.onOutputStreamReady,
 * returning that result.
 */
package com.samsung.android.companionapps.musictransfer.transfer.util;

import io.reactivex.functions.Consumer;

import java.io.OutputStream;

import kotlin.jvm.functions.Function1;

// Writes the channel message once the output stream is ready.
public final class StreamWriteFunction implements Function1 {
    public final Consumer consumer;
    public final byte[] data;
    public final String path;

    /**
     * Unlike ChannelSendFunction it keeps no ChannelClient, only what the write itself needs.
     */
    public StreamWriteFunction(Consumer consumer, String path, byte[] data) {
        this.consumer = consumer;
        this.data = data;
        this.path = path;
    }

    @Override
    public final Object invoke(Object outputStream) {
        return MessageSender.onOutputStreamReady(this.consumer, this.path, this.data, (OutputStream) outputStream);
    }
}
