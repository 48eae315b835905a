/*
 * Routes the results of Play services tasks to static handlers of CallServiceDataItemGenerator, so
 * one object can serve as a task's success, failure and c listener. Each of the three callbacks
 * branches on the callbackType fixed at construction, choosing between the generator's put and
 * delete handlers, and passes along the generator with the result or exception.
 */
package com.samsung.android.companionapps.callservice.common;

import com.google.android.gms.tasks.c;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.DataItem;

public final class CallServiceDataItemCallback implements
        OnSuccessListener, c, OnFailureListener {
    /**
     * Set once in the constructor; it alone decides which of the generator's two handlers each
     * callback calls.
     */
    public final int callbackType;
    public final CallServiceDataItemGenerator generator;

    public CallServiceDataItemCallback(CallServiceDataItemGenerator generator, int callbackType) {
        this.callbackType = callbackType;
        this.generator = generator;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (callbackType) {
            case 0:
                // The result is cast to DataItem, so this branch expects the listener to sit on a
                // task that yields a DataItem.
                CallServiceDataItemGenerator.onPutDataItemSucceeded(generator, (DataItem) result);
                return;
            default:
                // Every other callbackType lands here and casts the result to Integer.
                CallServiceDataItemGenerator.onDeleteDataItemsSucceeded(generator, (Integer) result);
                return;
        }
    }

    @Override
    public final void e() {
        switch (callbackType) {
            case 1:
                CallServiceDataItemGenerator.onPutDataItemCanceled(generator);
                return;
            default:
                CallServiceDataItemGenerator.onDeleteDataItemsCanceled(generator);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (callbackType) {
            case 2:
                CallServiceDataItemGenerator.onPutDataItemFailed(generator, exception);
                return;
            default:
                CallServiceDataItemGenerator.onDeleteDataItemsFailed(generator, exception);
                return;
        }
    }
}
