package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UninstallWatchFaceViewModelCallback implements Function1 {

    // Selects which handler invoke dispatches to
    public final int type;

    public final UninstallWatchFaceViewModel viewModel;

    public UninstallWatchFaceViewModelCallback(UninstallWatchFaceViewModel uninstallWatchFaceViewModel, int i) {
        this.type = i;
        this.viewModel = uninstallWatchFaceViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        UninstallWatchFaceViewModel uninstallWatchFaceViewModel = this.viewModel;
        switch (i) {
            case 0:
                UninstallWatchFaceViewModel.onUninstallNotification(uninstallWatchFaceViewModel, (Notification) obj);
                return Unit.INSTANCE;
            default:
                UninstallWatchFaceViewModel.onUninstallError(uninstallWatchFaceViewModel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
