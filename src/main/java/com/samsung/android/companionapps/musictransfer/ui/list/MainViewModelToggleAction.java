/*
 * Routes one of three auto-sync toggle handlers of MainViewModel through a single one-argument
 * Kotlin function. The id fixed at construction picks the handler, and every call passes the same
 * view model and MediatorLiveData along with the Boolean argument.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import androidx.lifecycle.MediatorLiveData;

public final class MainViewModelToggleAction implements kotlin.jvm.functions.Function1 {
    public final int id;
    public final MainViewModel viewModel;
    public final MediatorLiveData liveData;

    public MainViewModelToggleAction(MainViewModel viewModel, MediatorLiveData liveData, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.id) {
            case 0:
                return MainViewModel.onAutoSyncMusicChanged(this.viewModel, this.liveData, (Boolean) argument);
            case 1:
                return MainViewModel.onAutoSyncAlbumChecked(this.viewModel, this.liveData, (Boolean) argument);
            // Any id other than 0 or 1 reaches the story handler. A non-Boolean argument fails the
            // cast with ClassCastException.
            default:
                return MainViewModel.onAutoSyncStoryChecked(this.viewModel, this.liveData, (Boolean) argument);
        }
    }
}
