/*
 * Function1 adapter for the watch device connection stream that forwards to
 * WatchDeviceConnectionViewModel's static handlers. Mode 0 receives the subscription Disposable,
 * mode 1 each Notification, and any other mode the Throwable on error. ViewModelConsumer modes 2
 * to 4 take an instance of this class as their delegate.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WatchDeviceConnectionHandler implements Function1 {
    public final int mode;
    public final WatchDeviceConnectionViewModel viewModel;

    public WatchDeviceConnectionHandler(WatchDeviceConnectionViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                WatchDeviceConnectionViewModel.onConnectionSubscribe(this.viewModel, (Disposable) obj);
                return Unit.INSTANCE;
            case 1:
                WatchDeviceConnectionViewModel.onConnectionNext(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            default:
                WatchDeviceConnectionViewModel.onConnectionError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
