/*
 * Wraps one public ObservableValue field, helper, with no behaviour of its own.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

import com.samsung.android.watch.watchface.util.ObservableValue;

public final class ComplicationTypeHolder {
    public ObservableValue helper;
}
