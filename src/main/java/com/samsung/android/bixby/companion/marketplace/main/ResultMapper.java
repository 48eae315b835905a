/*
 * Bridges Kotlin one-argument functions into RxJava's Function so they can run inside map steps.
 * kind picks which static helper receives the delegate along with the emitted value.
 */
package com.samsung.android.bixby.companion.marketplace.main;

import androidx.room.k;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function {
    public final int kind;
    public final Function1 delegate;

    public ResultMapper(int i, Function1 function1) {
        kind = i;
        delegate = function1;
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
            {
                return MarketplaceModel.CapsulePaging.invokeCapsuleMapper((PagingTransform) delegate, o);
            }
            case 1:
            {
                return GlobalModel.applyMapper((PagingTransform) delegate, o);
            }
            // For kinds 0 and 1 the delegate must be a PagingTransform. Every other kind casts it
            // to k instead.
            default:
            {
                return MarketplaceModel.invokeCategoryMapper((k) delegate, o);
            }
        }
    }
}
