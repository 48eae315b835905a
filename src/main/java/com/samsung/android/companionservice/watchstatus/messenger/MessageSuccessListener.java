/*
 * Success listener that passes each Tasks API result to WatchStatusMessageSender.invokeCallback,
 * along with the Function1 it was built with.
 */
package com.samsung.android.companionservice.watchstatus.messenger;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class MessageSuccessListener
implements OnSuccessListener {
    // Selects which success handler this instance forwards to.
    public final int variant;
    /**
     * This reference is stored without a check and handed to invokeCallback for each success
     * result.
     */
    public final Function1 callback;

    /**
     * Any int is accepted as the variant, and no value changes what onSuccess does, so instances
     * differ only in the callback they carry.
     */
    public MessageSuccessListener(int n, Function1 function1) {
        this.variant = n;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object object) {
        // Every variant hands the result to the callback.
        switch (this.variant) {
            case 0: {
                WatchStatusMessageSender.invokeCallback(this.callback, object);
                return;
            }
            case 1: {
                WatchStatusMessageSender.invokeCallback(this.callback, object);
                return;
            }
            case 2: {
                WatchStatusMessageSender.invokeCallback(this.callback, object);
                return;
            }
            case 3: {
                WatchStatusMessageSender.invokeCallback(this.callback, object);
                return;
            }
            case 4: {
                WatchStatusMessageSender.invokeCallback(this.callback, object);
                return;
            }
            default: {
                WatchStatusMessageSender.invokeCallback(this.callback, object);
                return;
            }
        }
    }
}
