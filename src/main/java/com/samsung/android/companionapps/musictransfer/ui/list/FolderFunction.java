/*
 * Implements a no-argument Kotlin function that forwards the stored FolderFragment to a static
 * FolderFragment method selected by caseIndex. The method's result is returned unchanged.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import kotlin.jvm.functions.Function0;

public final class FolderFunction implements Function0 {
    public final int caseIndex;
    public final FolderFragment fragment;

    public FolderFunction(FolderFragment folderFragment, int i) {
        this.caseIndex = i;
        this.fragment = folderFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 reaches createIndexScrollManager. Every other value, including negatives, calls
        // provideRepository.
        switch (this.caseIndex) {
            case 0:
                return FolderFragment.createIndexScrollManager(this.fragment);
            default:
                return FolderFragment.provideRepository(this.fragment);
        }
    }
}
