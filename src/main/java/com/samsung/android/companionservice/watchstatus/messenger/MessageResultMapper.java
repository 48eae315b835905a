/*
 * Kotlin Function1 that sends a result to a WatchStatusMessageSender handler chosen by variant.
 * Variants 0 and 1 expect an Integer and pass it to onMessageSent with a label naming the sending
 * method. Variant 2 expects a DataItem for report data, and any other value expects a DataItem for
 * the watch name.
 */
package com.samsung.android.companionservice.watchstatus.messenger;

import com.google.android.gms.wearable.DataItem;

import kotlin.jvm.functions.Function1;

public final class MessageResultMapper
implements Function1 {
    // Selects which result handler this instance forwards to.
    public final int variant;

    public MessageResultMapper(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.variant) {
            case 0: {
                return WatchStatusMessageSender.onMessageSent("sendActiveInfoMessage()", (Integer)object);
            }
            case 1: {
                return WatchStatusMessageSender.onMessageSent("sendMessage()", (Integer)object);
            }
            case 2: {
                return WatchStatusMessageSender.onReportDataSent((DataItem)object);
            }
            default: {
                return WatchStatusMessageSender.onWatchNameSent((DataItem)object);
            }
        }
    }
}
