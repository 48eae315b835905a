/*
 * Wraps a flag, a sender and a URI as a one-argument function that takes a DataItem and passes all
 * four to a static handler chosen by kind.
 */
package com.samsung.android.companionservice.quicklaunch;

import android.net.Uri;

import com.google.android.gms.wearable.DataItem;
import com.samsung.android.companionservice.watchstatus.messenger.WatchStatusMessageSender;

import kotlin.jvm.functions.Function1;

/**
 * Shared callback: kind 0 sends quick launch data, any other kind reports watch status data.
 */
public final class QuickLaunchSenderCallback implements Function1 {
    public final boolean flag;

    /**
     * Typed Object because its class depends on kind: a QuickLaunchDataSender for kind 0 and a
     * WatchStatusMessageSender for any other kind. A mismatch fails the cast in invoke.
     */
    public final Object sender;

    public final Uri uri;
    public final int kind;

    public QuickLaunchSenderCallback(boolean flag, Object sender, Uri uri, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.sender = sender;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The handler's return value is returned as the function result, and a non-DataItem
        // argument throws ClassCastException.
        return this.kind != 0 ? WatchStatusMessageSender.onReportDataFetched(this.flag, (WatchStatusMessageSender) this.sender, this.uri, (DataItem) argument) : QuickLaunchDataSender.sendQuickLaunchOn(this.flag, (QuickLaunchDataSender) this.sender, this.uri, (DataItem) argument);
    }
}
