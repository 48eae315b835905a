/*
 * Routes a Kotlin single-argument callback to one of two static view-model methods, chosen by the
 * kind fixed at construction.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ViewModelResultHandler implements Function1 {
    // Selects which callback this instance forwards to
    public final int kind;

    public ViewModelResultHandler(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to Throwable for handleError; any other kind, negatives
        // included, casts it to List for isNonEmpty, and a wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return BixbyPreferredCapsuleViewModel.handleError((Throwable) obj);
            default:
                return BixbyMarketPlaceViewModel.isNonEmpty((List) obj);
        }
    }
}
