/*
 * Success callback for a Wearable channel Task that keeps the channel it was built for and a
 * caller-chosen mode. When the Task succeeds, it hands the channel and the Task's result to one
 * static hook, which either logs the channel's state or runs the restore sender's close handling.
 */
package com.samsung.android.companionapps.contacts;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.telephonyui.bnr.sync.RestoreFileSenderThread;

public final class ChannelSuccessListener implements OnSuccessListener {
    public final ChannelClient.Channel channel;
    public final int mode;

    public ChannelSuccessListener(ChannelClient.Channel channel, int mode) {
        this.mode = mode;
        this.channel = channel;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to Void, so the observed Task must carry no value. Modes 0, 1 and 2
        // log closed, opened and fallback-opened channels, and every other mode reaches the
        // restore file sender's close-success handler.
        switch (this.mode) {
            case 0:
                ContactsWearableListenerService.logChannelClosed(this.channel, (Void) result);
                return;
            case 1:
                ContactsWearableListenerService.logChannelOpened(this.channel, (Void) result);
                return;
            case 2:
                ContactsWearableListenerService.logChannelOpenedFallback(this.channel, (Void) result);
                return;
            default:
                RestoreFileSenderThread.onChannelCloseSucceeded(this.channel, (Void) result);
                return;
        }
    }
}
