/*
 * Wraps a MediatorLiveData as a Kotlin Function1: invoke passes the stored liveData and its
 * argument to one of two static LiveDataExtKt functions and returns that function's result.
 */
package com.samsung.android.companionapps.bixby.ext;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

/**
 * Invoker for @{MediatorLiveData} */
public final class LiveDataInvoker implements Function1 {

    /**
     * Set once in the constructor, so each instance always takes the same branch.
     */
    public final int kind;
    public final MediatorLiveData liveData;

    public LiveDataInvoker(MediatorLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke(Object argument) {
        // kind 0 uses the Bixby LiveData extension, any other value the watch face one
        switch (kind) {
            case 0:
                return LiveDataExtKt.forwardNonNull(liveData, argument);
            default:
                return com.samsung.android.companionservice.watchface.transaction.util.LiveDataExtKt.onSourceChanged(liveData, argument);

        }
    }
}
