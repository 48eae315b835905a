/*
 * Implements a one-argument Kotlin function that passes the stored MainViewModel and a Boolean
 * argument to a static MainViewModel method chosen by caseIndex. The result is returned unchanged.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import kotlin.jvm.functions.Function1;

public final class MainViewModelCallback implements Function1 {
    public final int caseIndex;
    public final MainViewModel model;

    public MainViewModelCallback(MainViewModel model, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The argument is cast but not unboxed, so null reaches the callee as is. Only 0 picks
        // onSupportAutoSyncMusicChanged, and every other index picks onWatchSupportStoryChanged.
        switch (this.caseIndex) {
            case 0:
                return MainViewModel.onSupportAutoSyncMusicChanged(this.model, (Boolean) argument);
            default:
                return MainViewModel.onWatchSupportStoryChanged(this.model, (Boolean) argument);
        }
    }
}
