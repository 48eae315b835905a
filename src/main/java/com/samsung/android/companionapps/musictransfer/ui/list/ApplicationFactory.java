/*
 * Implements a no-argument Kotlin function that passes the stored Application to one of five
 * static methods and returns that result as Object. The methods are spread over MainViewModel,
 * PlaylistDetailViewModel, SearchViewModel and WatchPlaylistDetailViewModel. The caseIndex given
 * at construction picks which one runs on every invoke.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import android.app.Application;

import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchPlaylistDetailViewModel;

import kotlin.jvm.functions.Function0;

public final class ApplicationFactory implements Function0 {
    public final Application application;
    public final int caseIndex;

    public ApplicationFactory(Application application, int i) {
        this.caseIndex = i;
        this.application = application;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 3 map one-to-one onto their cases. Any other value, such as 4 or -1,
        // reaches WatchPlaylistDetailViewModel.repositoryFor.
        switch (this.caseIndex) {
            case 0:
                return MainViewModel.createMusicPreferenceRepository(this.application);
            case 1:
                return MainViewModel.checkHasSamsungMusic(this.application);
            case 2:
                return PlaylistDetailViewModel.createRepository(this.application);
            case 3:
                return SearchViewModel.obtainWatchRepository(this.application);
            default:
                return WatchPlaylistDetailViewModel.repositoryFor(this.application);
        }
    }
}
