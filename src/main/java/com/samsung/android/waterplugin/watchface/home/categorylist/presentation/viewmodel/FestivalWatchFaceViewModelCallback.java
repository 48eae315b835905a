/*
 * Wraps the festival view model's two list handlers as one Kotlin Function1. Type 0 passes an
 * RxJava Notification to the success handler, every other type passes a Throwable to the error
 * handler, and Unit is returned either way.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FestivalWatchFaceViewModelCallback implements Function1 {

    // Selects which handler invoke dispatches to
    public final int type;

    public final FestivalWatchFaceViewModel viewModel;

    public FestivalWatchFaceViewModelCallback(FestivalWatchFaceViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0:
                // An argument that does not match the chosen type fails at this cast with
                // ClassCastException, before the handler runs.
                FestivalWatchFaceViewModel.onFestivalListSuccess(this.viewModel, (Notification) argument);
                return Unit.INSTANCE;
            default:
                FestivalWatchFaceViewModel.onFestivalListError(this.viewModel, (Throwable) argument);
                return Unit.INSTANCE;
        }
    }
}
