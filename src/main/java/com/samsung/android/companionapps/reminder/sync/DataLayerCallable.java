/*
 * Runs one of two DataLayerUtil reads on a shared AtomicReference, picked by kind, so the work can
 * be submitted wherever a Callable is accepted.
 */
package com.samsung.android.companionapps.reminder.sync;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class DataLayerCallable implements Callable {
    public final int kind;
    public final AtomicReference reference;

    public DataLayerCallable(AtomicReference atomicReference, int i) {
        this.kind = i;
        this.reference = atomicReference;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        AtomicReference atomicReference = this.reference;
        // A kind of 0 reads the send result. Any other value, including negatives, falls to
        // readResultValue.
        switch (i) {
            case 0:
                return DataLayerUtil.readSendResult(atomicReference);
            default:
                return DataLayerUtil.readResultValue(atomicReference);
        }
    }
}
