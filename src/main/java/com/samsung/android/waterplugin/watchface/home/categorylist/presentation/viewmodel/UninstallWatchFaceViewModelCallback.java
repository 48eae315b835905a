/*
 * Bundles the uninstall view model's notification and error handlers into a single Kotlin
 * Function1. Type 0 casts the argument to an RxJava Notification, any other type casts it to
 * Throwable, and both return Unit.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UninstallWatchFaceViewModelCallback implements Function1 {

    // Selects which handler invoke dispatches to
    public final int type;

    public final UninstallWatchFaceViewModel viewModel;

    /**
     * ViewModelResultConsumer type 0 casts its held callback to this class before calling
     * forwardUninstallUpdate.
     */
    public UninstallWatchFaceViewModelCallback(UninstallWatchFaceViewModel uninstallWatchFaceViewModel, int type) {
        this.type = type;
        this.viewModel = uninstallWatchFaceViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                UninstallWatchFaceViewModel.onUninstallNotification(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            default:
                UninstallWatchFaceViewModel.onUninstallError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
