/*
 * Implements a no-argument Kotlin function that gives the stored FolderDetailFragment to a static
 * FolderDetailFragment method picked by caseIndex. It returns that method's result as Object.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import kotlin.jvm.functions.Function0;

public final class FolderDetailFunction implements Function0 {
    public final int caseIndex;
    public final FolderDetailFragment fragment;

    public FolderDetailFunction(FolderDetailFragment folderDetailFragment, int i) {
        this.caseIndex = i;
        this.fragment = folderDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only index 0 calls createMultipleSelectAll. All other values, for example 1 or 7, call
        // createIndexScrollManager.
        switch (this.caseIndex) {
            case 0:
                return FolderDetailFragment.createMultipleSelectAll(this.fragment);
            default:
                return FolderDetailFragment.createIndexScrollManager(this.fragment);
        }
    }
}
