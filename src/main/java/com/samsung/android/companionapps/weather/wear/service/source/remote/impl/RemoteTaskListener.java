package com.samsung.android.companionapps.weather.wear.service.source.remote.impl;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.p;

/**
 * One instance serves both failure and cancellation of a Task, forwarding key and callback to
 * WearRemoteServiceImpl.
 */
public final class RemoteTaskListener implements OnCanceledListener, OnFailureListener {
    public final String key;
    public final p callback;

    public RemoteTaskListener(String key, p callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        WearRemoteServiceImpl.onTaskFailure(this.key, this.callback, exc);
    }

    /**
     * Cancellation carries no exception, so only key and callback are forwarded.
     */
    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        WearRemoteServiceImpl.onTaskCanceled(this.key, this.callback);
    }
}
