/*
 * Adapts one FamilyWatchBNRView to a Kotlin one-argument function, so a single class can serve as
 * three different Boolean callbacks. The selector fixed at construction picks which static handler
 * on the view receives the value, and that handler's result is returned.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview;

import kotlin.jvm.functions.Function1;

public final class FamilyWatchBooleanCallback implements Function1 {
    public final int selector;

    public final FamilyWatchBNRView bnrView;

    public FamilyWatchBooleanCallback(FamilyWatchBNRView bnrView, int selector) {
        this.selector = selector;
        this.bnrView = bnrView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The argument must be a Boolean: null throws NullPointerException and any other type
        // throws ClassCastException, both before any handler runs.
        boolean value = ((Boolean) argument).booleanValue();
        switch (this.selector) {
            case 0:
                return FamilyWatchBNRView.onBackupStateChanged(this.bnrView, value);
            case 1:
                return FamilyWatchBNRView.onRestoreStateChanged(this.bnrView, value);
            default:
                return FamilyWatchBNRView.onConnectionStateChanged(this.bnrView, value);
        }
    }
}
