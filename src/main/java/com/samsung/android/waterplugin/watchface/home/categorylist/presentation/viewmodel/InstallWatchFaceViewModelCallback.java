package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InstallWatchFaceViewModelCallback implements Function1 {

    // Selects which handler invoke dispatches to
    public final int type;

    public final InstallWatchFaceViewModel viewModel;

    public InstallWatchFaceViewModelCallback(InstallWatchFaceViewModel installWatchFaceViewModel, int i) {
        this.type = i;
        this.viewModel = installWatchFaceViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        InstallWatchFaceViewModel installWatchFaceViewModel = this.viewModel;
        switch (i) {
            case 0:
                InstallWatchFaceViewModel.onInstallNotification(installWatchFaceViewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 1:
                InstallWatchFaceViewModel.onInstallError(installWatchFaceViewModel, (Throwable) obj);
                return Unit.INSTANCE;
            case 2:
                InstallWatchFaceViewModel.onInstallResultNotification(installWatchFaceViewModel, (Notification) obj);
                return Unit.INSTANCE;
            default:
                InstallWatchFaceViewModel.onInstallResultError(installWatchFaceViewModel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
