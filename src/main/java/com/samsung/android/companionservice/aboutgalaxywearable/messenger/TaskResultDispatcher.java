/*
 * Pairs a callback with a kind and forwards Play Services task results to the watch-dump sender or
 * receiver. Failures always go to WatchDumpMessageSender.handleSendFailure whatever the kind. On
 * success, kind 0 routes to WatchDumpMessageReceiver and any other value to
 * WatchDumpMessageSender, and both paths need the callback to be a MultiTargetFunction or the cast
 * throws.
 */
package com.samsung.android.companionservice.aboutgalaxywearable.messenger;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.MultiTargetFunction;

import kotlin.jvm.functions.Function1;

public final class TaskResultDispatcher implements OnSuccessListener, OnFailureListener {

    public final Function1 callback;
    public final int kind;

    public TaskResultDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception exception) {
        WatchDumpMessageSender.handleSendFailure(callback, exception);
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                WatchDumpMessageReceiver.invokeReceiveCallback((MultiTargetFunction) callback, result);
                break;
            default:
                WatchDumpMessageSender.forwardMessageResult((MultiTargetFunction) callback, result);
                break;
        }
    }
}
