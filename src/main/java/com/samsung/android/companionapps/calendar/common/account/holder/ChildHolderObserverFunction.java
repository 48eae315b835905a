/*
 * Adapts a ChildHolder to a Kotlin one-argument function that receives a CleanObserver and hands
 * it, with the holder, to one of two ChildHolder subscribe hooks chosen by kind. The hook's return
 * value is passed back unchanged.
 */
package com.samsung.android.companionapps.calendar.common.account.holder;

import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver;

import kotlin.jvm.functions.Function1;

public final class ChildHolderObserverFunction implements Function1 {
    public final int kind;
    public final ChildHolder holder;

    public ChildHolderObserverFunction(ChildHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 goes to onSelectClickSubscribe and any other kind to onItemSelectChildSubscribe;
        // a non-CleanObserver argument throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return ChildHolder.onSelectClickSubscribe(this.holder, (CleanObserver) argument);
            default:
                return ChildHolder.onItemSelectChildSubscribe(this.holder, (CleanObserver) argument);
        }
    }
}
