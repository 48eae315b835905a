/*
 * Implements a no-argument Kotlin function that hands the stored fragment to one of three static
 * AddTracksToPlayListFragment methods and returns that method's result unchanged. The index fixed
 * at construction picks the method.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import kotlin.jvm.functions.Function0;

public final class AddTracksToPlayListFunction implements Function0 {
    public final int caseIndex;
    public final AddTracksToPlayListFragment fragment;

    public AddTracksToPlayListFunction(AddTracksToPlayListFragment addTracksToPlayListFragment, int i) {
        this.caseIndex = i;
        this.fragment = addTracksToPlayListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 and 1 select their own branches. Any other value, such as 2 or -1, reaches
        // createWatchDataManager.
        switch (this.caseIndex) {
            case 0:
                return AddTracksToPlayListFragment.readSelectedIds(this.fragment);
            case 1:
                return AddTracksToPlayListFragment.createRepository(this.fragment);
            default:
                return AddTracksToPlayListFragment.createWatchDataManager(this.fragment);
        }
    }
}
