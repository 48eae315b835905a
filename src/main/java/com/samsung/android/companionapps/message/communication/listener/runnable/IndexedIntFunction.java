/*
 * Maps an object to an int, with the mapping chosen by the index given at construction: 0 passes a
 * Long to DeleteMessageListRunnable.longToInt, 1 and 2 read a heart-rate bin's min and max, 3
 * reads a step count, and any other index unboxes an Integer.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import com.samsung.android.watch.watchface.data.ModelHealth;

import java.util.function.ToIntFunction;

public final class IndexedIntFunction implements ToIntFunction {
    public final int index;

    public IndexedIntFunction(int index) {
        this.index = index;
    }

    @Override
    public final int applyAsInt(Object obj) {
        // Each case casts without checking, so an argument whose type does not match the index
        // throws ClassCastException.
        switch (this.index) {
            case 0:
                return DeleteMessageListRunnable.longToInt((Long) obj);
            case 1:
                return ((ModelHealth.HeartRateBinningValue) obj).min;
            case 2:
                return ((ModelHealth.HeartRateBinningValue) obj).max;
            case 3:
                return ((ModelHealth.StepsBinningValue) obj).stepCount;
            case 4:
                return ((Integer) obj).intValue();
            default:
                return ((Integer) obj).intValue();
        }
    }
}
