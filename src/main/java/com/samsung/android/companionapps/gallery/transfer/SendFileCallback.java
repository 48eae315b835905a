/*
 * Wraps FileSender's two static handlers in a single Kotlin Function1 so that one class can be
 * passed wherever either callback is needed. The int fixed at construction picks the handler for
 * every call, and whatever that handler returns is handed back unchanged to the caller of invoke.
 */
package com.samsung.android.companionapps.gallery.transfer;

import com.google.android.gms.wearable.ChannelClient;

import java.io.OutputStream;

import kotlin.jvm.functions.Function1;

public final class SendFileCallback implements Function1 {
    public final int mode;
    public final FileSender sender;

    public SendFileCallback(FileSender fileSender, int mode) {
        this.mode = mode;
        this.sender = fileSender;
    }

    @Override
    public final Object invoke(Object obj) {
        // mode 0 handles the opened output stream, any other mode the opened channel
        switch (this.mode) {
            case 0:
                // The argument is cast to the type the chosen handler expects, so a mode that does
                // not match the supplied object fails with ClassCastException.
                return FileSender.onOutputStreamOpened(this.sender, (OutputStream) obj);
            default:
                return FileSender.onChannelReady(this.sender, (ChannelClient.Channel) obj);
        }
    }
}
