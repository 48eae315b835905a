/*
 * Wraps one of two BixbySearchActivity handlers as a Kotlin one-argument function, selected by the
 * kind code set at construction.
 */
package com.samsung.android.companionapps.bixby.ui.search.view;

import kotlin.jvm.functions.Function1;

public final class BixbySearchActivityCallback implements Function1 {
    public final int kind;
    public final BixbySearchActivity activity;

    public BixbySearchActivityCallback(BixbySearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 casts the argument to a String; any other kind casts it to a Throwable.
        switch (this.kind) {
            case 0:
                return BixbySearchActivity.onQueryDataChanged(this.activity, (String) argument);
            default:
                return BixbySearchActivity.onErrorChanged(this.activity, (Throwable) argument);
        }
    }
}
