/*
 * Receives failure and cancellation of a Task and forwards both, along with the key, callback and
 * value fixed at construction, to static handlers in WearRemoteServiceImpl. Because one object
 * implements both interfaces, a single instance can be registered for both events.
 */
package com.samsung.android.companionapps.weather.wear.service.source.remote.impl;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParameterizedTaskListener implements OnCanceledListener, OnFailureListener {
    public final String key;
    public final Function2<String, Boolean, Unit> callback;
    public final String value;

    public ParameterizedTaskListener(String key, Function2<String, Boolean, Unit> callback, String value) {
        this.key = key;
        this.callback = callback;
        this.value = value;
    }

    /**
     * The exception is passed on so the handler can tell why the task failed.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        WearRemoteServiceImpl.onKeyedTaskFailure(this.key, this.callback, this.value, exc);
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        Function2<String, Boolean, Unit> callback = this.callback;
        WearRemoteServiceImpl.onKeyedTaskCanceled(this.key, callback, this.value);
    }
}
