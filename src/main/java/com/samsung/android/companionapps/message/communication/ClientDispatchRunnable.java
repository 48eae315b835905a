/*
 * Packs the arguments of a send call into one Runnable so the call can run later. run switches on
 * kind to call the WearClientManager send (0), the WatchClientManager send (1) or
 * DataLayerUtil.writeSendData (any other value). The fields are loosely typed (Object,
 * Serializable) so that one class can hold both argument shapes. run casts them back, so each
 * field must hold the type its kind expects or run throws ClassCastException.
 */
package com.samsung.android.companionapps.message.communication;

import android.content.Context;

import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil;

import java.io.Serializable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred calls, chosen by kind.
public final class ClientDispatchRunnable implements Runnable {
    public final int kind;
    public final String action;
    public final Object device;
    public final Serializable firstArg;
    public final Object secondArg;
    public final long sendId;
    public final Object target;

    /**
     * Meant for kinds 0 and 1. Kind 0 needs a WearClientManager target and kind 1 a
     * WatchClientManager. The String arguments land in device, firstArg and secondArg.
     */
    public ClientDispatchRunnable(final Object target, final long sendId, final String action, final String device, final String firstArg, final String secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.sendId = sendId;
        this.action = action;
        this.device = device;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Fixes kind at 2, so run reaches the default branch. The channel goes in device, the
     * AtomicReference in firstArg and the FutureTask in secondArg.
     */
    public ClientDispatchRunnable(Context context, ChannelClient.Channel channel, long sendId, AtomicReference resultReference, FutureTask futureTask, String action) {
        this.kind = 2;
        this.target = context;
        this.device = channel;
        this.sendId = sendId;
        this.firstArg = resultReference;
        this.secondArg = futureTask;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WearClientManager.forwardSendDataToOneDevice((WearClientManager) this.target, this.sendId, this.action, (String) this.device, (String) this.firstArg, (String) this.secondArg);
                return;
            case 1:
                WatchClientManager.runSendDataToOneDevice((WatchClientManager) this.target, this.sendId, this.action, (String) this.device, (String) this.firstArg, (String) this.secondArg);
                return;
            default:
                DataLayerUtil.writeSendData((Context) this.target, (ChannelClient.Channel) this.device, this.sendId, (AtomicReference) this.firstArg, (FutureTask) this.secondArg, this.action);
                return;
        }
    }
}
