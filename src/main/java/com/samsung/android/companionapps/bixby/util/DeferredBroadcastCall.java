/*
 * Holds a receiver and its source until invoke, then unregisters it. Selector 0 unregisters a
 * platform BroadcastReceiver from a Context, and any other selector unregisters an
 * InAppBroadcastReceiver from an InAppBroadcastManager.
 */
package com.samsung.android.companionapps.bixby.util;

import android.content.BroadcastReceiver;
import android.content.Context;

import kotlin.jvm.functions.Function0;

// Dispatches to one of the broadcast receiver flow callbacks, chosen by the selector.
public final class DeferredBroadcastCall implements Function0 {
    public final int selector;
    /**
     * Either a Context or an InAppBroadcastManager, matching the selector. A mismatch fails the
     * cast only when invoke runs.
     */
    public final Object source;
    public final Object receiver;

    /**
     * The argument order is source, receiver, then selector, which differs from the field order
     * above.
     */
    public DeferredBroadcastCall(Object source, Object receiver, int selector) {
        this.selector = selector;
        this.source = source;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                BroadcastReceiver receiver = (BroadcastReceiver) this.receiver;
                return BroadcastReceiverFlow.unregister((Context) this.source, receiver);
            default:
                return BroadcastReceiverFlow.localUnregister((InAppBroadcastManager) this.source, (InAppBroadcastReceiver) this.receiver);
        }
    }
}
