/*
 * Exposes four install handlers of the view model through one Kotlin Function1, picked by type.
 * Types 0 and 2 take an RxJava Notification for the install stream and the install-result stream.
 * Types 1 and 3 take a Throwable for the matching errors. Types above 3 or below 0 fall through to
 * the install-result error handler, and each call returns Unit.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InstallWatchFaceViewModelCallback implements Function1 {

    // Selects which handler invoke dispatches to
    public final int type;

    public final InstallWatchFaceViewModel viewModel;

    public InstallWatchFaceViewModelCallback(InstallWatchFaceViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0:
                InstallWatchFaceViewModel.onInstallNotification(this.viewModel, (Notification) argument);
                return Unit.INSTANCE;
            case 1:
                InstallWatchFaceViewModel.onInstallError(this.viewModel, (Throwable) argument);
                return Unit.INSTANCE;
            case 2:
                InstallWatchFaceViewModel.onInstallResultNotification(this.viewModel, (Notification) argument);
                return Unit.INSTANCE;
            default:
                InstallWatchFaceViewModel.onInstallResultError(this.viewModel, (Throwable) argument);
                return Unit.INSTANCE;
        }
    }
}
