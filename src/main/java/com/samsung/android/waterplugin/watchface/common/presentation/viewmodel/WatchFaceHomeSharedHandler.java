/*
 * Function1 adapter that forwards home screen stream signals into WatchFaceHomeSharedViewModel's
 * static handlers, one instance per stream and signal. Modes pair up by stream: 0 and 1 are next
 * and error for home data, 3 and 2 for home state, and the default and 4 for home events, so next
 * comes before error only for home data. Next branches take a Notification, error branches a
 * Throwable, and every branch returns Unit.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WatchFaceHomeSharedHandler implements Function1 {
    public final int mode;
    public final WatchFaceHomeSharedViewModel viewModel;

    public WatchFaceHomeSharedHandler(WatchFaceHomeSharedViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.mode) {
            case 0:
                WatchFaceHomeSharedViewModel.onHomeDataNext(this.viewModel, (Notification) argument);
                return Unit.INSTANCE;
            case 1:
                WatchFaceHomeSharedViewModel.onHomeDataError(this.viewModel, (Throwable) argument);
                return Unit.INSTANCE;
            case 2:
                WatchFaceHomeSharedViewModel.onHomeStateError(this.viewModel, (Throwable) argument);
                return Unit.INSTANCE;
            case 3:
                WatchFaceHomeSharedViewModel.onHomeStateNext(this.viewModel, (Notification) argument);
                return Unit.INSTANCE;
            case 4:
                WatchFaceHomeSharedViewModel.onHomeEventError(this.viewModel, (Throwable) argument);
                return Unit.INSTANCE;
            // Any mode from 5 up is handled as a home event Notification.
            default:
                WatchFaceHomeSharedViewModel.onHomeEventNext(this.viewModel, (Notification) argument);
                return Unit.INSTANCE;
        }
    }
}
