/*
 * Implements a no-argument Kotlin function that passes the stored MainViewModel to one of seven
 * static MainViewModel methods selected by caseIndex. The result is returned unchanged as Object.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import kotlin.jvm.functions.Function0;

public final class MainViewModelGetter implements Function0 {
    public final int caseIndex;
    public final MainViewModel model;

    public MainViewModelGetter(MainViewModel mainViewModel, int i) {
        this.caseIndex = i;
        this.model = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 5 map one-to-one onto their branches. Any other value, such as 6 or -1,
        // reaches createData.
        switch (this.caseIndex) {
            case 0:
                return MainViewModel.createIds(this.model);
            case 1:
                return MainViewModel.readAutoSyncAlbumGallery(this.model);
            case 2:
                return MainViewModel.readAutoSyncStoryGallery(this.model);
            case 3:
                return MainViewModel.readWatchSupportStory(this.model);
            case 4:
                return MainViewModel.readAutoSyncMusic(this.model);
            case 5:
                return MainViewModel.readSupportAutoSyncMusic(this.model);
            default:
                return MainViewModel.createData(this.model);
        }
    }
}
