package com.samsung.android.companionapps.weather.wear.service.source.remote.impl;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One instance serves both failure and cancellation of a Task, forwarding key (the message) and callback to
 * WearRemoteServiceImpl.
 */
public final class RemoteTaskListener implements OnCanceledListener, OnFailureListener {
    public final String key;
    public final Function2<String, Boolean, Unit> callback;

    public RemoteTaskListener(String key, Function2<String, Boolean, Unit> callback) {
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
