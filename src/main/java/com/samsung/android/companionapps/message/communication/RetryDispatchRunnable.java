/*
 * Uses the same deferred-call pattern for retry-side work. Three constructors fill loosely typed
 * fields, and run casts them back by kind. It sends data through WearClientManager (0) or
 * WatchClientManager (1), enqueues pending work on WatchPendingRetry (2), or reads a result stream
 * through DataLayerUtil (3 or any other value). channelOrNodeId holds a String node id for kinds 0
 * to 2 and a ChannelClient.Channel for kind 3.
 */
package com.samsung.android.companionapps.message.communication;

import android.content.Context;

import com.google.android.gms.wearable.ChannelClient;
import com.samsung.android.companionapps.messagebnr.communication.WatchClientManager;
import com.samsung.android.companionapps.messagebnr.communication.retry.WatchPendingRetry;
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil;

import java.io.Serializable;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred calls, chosen by kind.
public final class RetryDispatchRunnable implements Runnable {
    public final int kind;
    public final Object channelOrNodeId;
    public final Serializable firstArg;
    public final Object secondArg;
    public final long sendId;
    public final Object target;

    /**
     * The caller passes kind 0 or 1, and target must match the manager that this kind is cast to
     * in run.
     */
    public RetryDispatchRunnable(final Object target, final long sendId, final String channelOrNodeId, final String firstArg, final String secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.sendId = sendId;
        this.channelOrNodeId = channelOrNodeId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Stores the node id set in secondArg and the action in firstArg. run hands them back to
     * runEnqueueWork in the order set, sendId, nodeId, action.
     */
    public RetryDispatchRunnable(WatchPendingRetry watchPendingRetry, Set nodeIdSet, long sendId, String nodeId, String action) {
        this.kind = 2;
        this.target = watchPendingRetry;
        this.secondArg = nodeIdSet;
        this.sendId = sendId;
        this.channelOrNodeId = nodeId;
        this.firstArg = action;
    }

    /**
     * Kind 3 reaches the default branch. Unlike the channel constructor of ClientDispatchRunnable,
     * this one carries no action string.
     */
    public RetryDispatchRunnable(Context context, ChannelClient.Channel channel, long sendId, AtomicReference resultReference, FutureTask futureTask) {
        this.kind = 3;
        this.target = context;
        this.channelOrNodeId = channel;
        this.sendId = sendId;
        this.firstArg = resultReference;
        this.secondArg = futureTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WearClientManager.forwardSendData((WearClientManager) this.target, this.sendId, (String) this.channelOrNodeId, (String) this.firstArg, (String) this.secondArg);
                return;
            case 1:
                WatchClientManager.runSendData((WatchClientManager) this.target, this.sendId, (String) this.channelOrNodeId, (String) this.firstArg, (String) this.secondArg);
                return;
            case 2:
                WatchPendingRetry.runEnqueueWork((WatchPendingRetry) this.target, (Set) this.secondArg, this.sendId, (String) this.channelOrNodeId, (String) this.firstArg);
                return;
            default:
                DataLayerUtil.readResultStream((Context) this.target, (ChannelClient.Channel) this.channelOrNodeId, this.sendId, (AtomicReference) this.firstArg, (FutureTask) this.secondArg);
                return;
        }
    }
}
