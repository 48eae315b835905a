/*
 * Implements a no-argument Kotlin function that forwards the stored ArtistFragment to a static
 * ArtistFragment method selected by caseIndex. The method's result is returned unchanged.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import kotlin.jvm.functions.Function0;

public final class ArtistFunction implements Function0 {
    public final int caseIndex;
    public final ArtistFragment fragment;

    public ArtistFunction(ArtistFragment artistFragment, int i) {
        this.caseIndex = i;
        this.fragment = artistFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 reaches createIndexScrollManager. Every other index, including negatives, calls
        // createRepository.
        switch (this.caseIndex) {
            case 0:
                return ArtistFragment.createIndexScrollManager(this.fragment);
            default:
                return ArtistFragment.createRepository(this.fragment);
        }
    }
}
