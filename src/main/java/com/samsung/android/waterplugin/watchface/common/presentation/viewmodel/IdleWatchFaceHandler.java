/*
 * Function1 adapter that routes reactive stream signals into IdleWatchFaceViewModel's static
 * handlers, one instance per signal. The mode picks both stream and signal: 0 and 1 are next and
 * error for watch face type updates; 2 to 4 are subscribe, next and error for idle restore; 5 to 7
 * are the same three for the idle watch face; any other mode is the subscribe for type updates.
 * The argument is cast to Disposable, Notification or Throwable to match, so a mismatched mode
 * fails with ClassCastException.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IdleWatchFaceHandler implements Function1 {
    public final int mode;
    public final IdleWatchFaceViewModel viewModel;

    public IdleWatchFaceHandler(IdleWatchFaceViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                IdleWatchFaceViewModel.onUpdateWatchFaceTypeNext(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 1:
                IdleWatchFaceViewModel.onUpdateWatchFaceTypeError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
            case 2:
                IdleWatchFaceViewModel.onIdleRestoreSubscribe(this.viewModel, (Disposable) obj);
                return Unit.INSTANCE;
            case 3:
                IdleWatchFaceViewModel.onIdleRestoreNext(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 4:
                IdleWatchFaceViewModel.onIdleRestoreError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
            case 5:
                IdleWatchFaceViewModel.onIdleWatchFaceSubscribe(this.viewModel, (Disposable) obj);
                return Unit.INSTANCE;
            case 6:
                IdleWatchFaceViewModel.onIdleWatchFaceNext(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 7:
                IdleWatchFaceViewModel.onIdleWatchFaceError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
            // The default branch serves mode 8 and above, so any higher mode is treated as the
            // type-update subscribe and needs a Disposable argument.
            default:
                IdleWatchFaceViewModel.onUpdateWatchFaceSubscribe(this.viewModel, (Disposable) obj);
                return Unit.INSTANCE;
        }
    }
}
