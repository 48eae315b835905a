/*
 * Adapts DeviceInfoViewModel's static callbacks to Kotlin Function1 so they can be passed to a
 * reactive stream. Mode 0 handles the subscription's Disposable, mode 1 each connection status
 * Notification, and any other mode the stream error. invoke casts its argument to the type its
 * mode expects, so an instance wired to the wrong signal throws ClassCastException. Every branch
 * returns Unit.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceInfoCallback implements Function1 {
    public final int mode;
    public final DeviceInfoViewModel viewModel;

    public DeviceInfoCallback(DeviceInfoViewModel deviceInfoViewModel, int mode) {
        this.mode = mode;
        this.viewModel = deviceInfoViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                DeviceInfoViewModel.invokeSubscribeRunning(this.viewModel, (Disposable) obj);
                return Unit.INSTANCE;
            case 1:
                DeviceInfoViewModel.onConnectionStatusNext(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            default:
                DeviceInfoViewModel.onConnectionStatusError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
