package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

/**
 * Nine callbacks share this class. Notification modes are 0, 3 and 6, Throwable modes are 1, 4 and
 * 7, and Disposable modes are 2, 5 and 8.
 */
public final class IdleWatchFaceHandler implements Function1 {
    public final int mode;
    public final IdleWatchFaceViewModel viewModel;

    public IdleWatchFaceHandler(IdleWatchFaceViewModel idleWatchFaceViewModel, int i) {
        this.mode = i;
        this.viewModel = idleWatchFaceViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return IdleWatchFaceViewModel.onUpdateWatchFaceTypeNext(this.viewModel, (Notification) obj);
            case 1:
                return IdleWatchFaceViewModel.onUpdateWatchFaceTypeError(this.viewModel, (Throwable) obj);
            case 2:
                return IdleWatchFaceViewModel.onIdleRestoreSubscribe(this.viewModel, (Disposable) obj);
            case 3:
                return IdleWatchFaceViewModel.onIdleRestoreNext(this.viewModel, (Notification) obj);
            case 4:
                return IdleWatchFaceViewModel.onIdleRestoreError(this.viewModel, (Throwable) obj);
            case 5:
                return IdleWatchFaceViewModel.onIdleWatchFaceSubscribe(this.viewModel, (Disposable) obj);
            case 6:
                return IdleWatchFaceViewModel.onIdleWatchFaceNext(this.viewModel, (Notification) obj);
            case 7:
                return IdleWatchFaceViewModel.onIdleWatchFaceError(this.viewModel, (Throwable) obj);
            // Every mode of 8 or above goes to the update-type subscribe handler, so a new mode
            // must be added as a case below 8.
            default:
                return IdleWatchFaceViewModel.onUpdateWatchFaceSubscribe(this.viewModel, (Disposable) obj);
        }
    }
}
