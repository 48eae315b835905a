/*
 * Wraps AnsweringAndEndingCallFragment.onPutDataItemSuccess as a Kotlin one-argument function. It
 * casts the argument to a Wearable DataItem and returns the handler's result.
 */
package com.samsung.android.companionapps.rejectmsg.fragment;

import com.google.android.gms.wearable.DataItem;

import kotlin.jvm.functions.Function1;

public final class SyncDataToWatchFunction implements Function1 {
    @Override
    public final Object invoke(Object dataItem) {
        return AnsweringAndEndingCallFragment.onPutDataItemSuccess((DataItem) dataItem);
    }
}
