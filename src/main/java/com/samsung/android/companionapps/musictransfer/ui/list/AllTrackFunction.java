/*
 * Implements a no-argument Kotlin function that passes the stored AllTrackFragment to a static
 * AllTrackFragment method chosen by caseIndex. It returns that method's result as Object.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import kotlin.jvm.functions.Function0;

public final class AllTrackFunction implements Function0 {
    public final int caseIndex;
    public final AllTrackFragment fragment;

    public AllTrackFunction(AllTrackFragment allTrackFragment, int i) {
        this.caseIndex = i;
        this.fragment = allTrackFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects newMultipleSelectAll. Every other value, for example 1 or -5, goes to
        // newIndexScrollManager.
        switch (this.caseIndex) {
            case 0:
                return AllTrackFragment.newMultipleSelectAll(this.fragment);
            default:
                return AllTrackFragment.newIndexScrollManager(this.fragment);
        }
    }
}
