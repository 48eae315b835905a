package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FestivalWatchFaceViewModelCallback implements Function1 {

    // Selects which handler invoke dispatches to
    public final int type;

    public final FestivalWatchFaceViewModel viewModel;

    public FestivalWatchFaceViewModelCallback(FestivalWatchFaceViewModel festivalWatchFaceViewModel, int i) {
        this.type = i;
        this.viewModel = festivalWatchFaceViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        FestivalWatchFaceViewModel festivalWatchFaceViewModel = this.viewModel;
        switch (i) {
            case 0:
                FestivalWatchFaceViewModel.onFestivalListSuccess(festivalWatchFaceViewModel, (Notification) obj);
                return Unit.INSTANCE;
            default:
                FestivalWatchFaceViewModel.onFestivalListError(festivalWatchFaceViewModel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
