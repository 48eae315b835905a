package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

/**
 * Fifteen callbacks share this class. The argument must match the case: Disposable for 0,
 * Notification for success and next modes, Throwable for error modes. A mismatch throws
 * ClassCastException.
 */
public final class MyWatchFaceHandler implements Function1 {
    public final int mode;
    public final MyWatchFaceViewModel viewModel;

    public MyWatchFaceHandler(MyWatchFaceViewModel myWatchFaceViewModel, int i) {
        this.mode = i;
        this.viewModel = myWatchFaceViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return MyWatchFaceViewModel.onFavoriteWatchFacesSubscribe(this.viewModel, (Disposable) obj);
            case 1:
                // ViewModelConsumer modes 0 and 1 cast their delegate to this class, so its mode
                // must match what they dispatch.
                return MyWatchFaceViewModel.onRecommendedListFromWatchUpdate(this.viewModel, (Notification) obj);
            case 2:
                return MyWatchFaceViewModel.onFavoriteWatchFaceAddSuccess(this.viewModel, (Notification) obj);
            case 3:
                return MyWatchFaceViewModel.onFavoriteWatchFaceAddError(this.viewModel, (Throwable) obj);
            case 4:
                return MyWatchFaceViewModel.onWatchFacePermissionDataSuccess(this.viewModel, (Notification) obj);
            case 5:
                return MyWatchFaceViewModel.onWatchFacePermissionDataError(this.viewModel, (Throwable) obj);
            case 6:
                return MyWatchFaceViewModel.onResourceSyncStatusSuccess(this.viewModel, (Notification) obj);
            case 7:
                return MyWatchFaceViewModel.onWatchFaceOrderTypeSuccess(this.viewModel, (Notification) obj);
            case 8:
                return MyWatchFaceViewModel.onWatchFaceOrderTypeError(this.viewModel, (Throwable) obj);
            case 9:
                return MyWatchFaceViewModel.onFavoriteWatchFacesSuccess(this.viewModel, (Notification) obj);
            case 10:
                return MyWatchFaceViewModel.onWatchFaceEditStatusSuccess(this.viewModel, (Notification) obj);
            case 11:
                return MyWatchFaceViewModel.onWatchFaceEditStatusError(this.viewModel, (Throwable) obj);
            case 12:
                return MyWatchFaceViewModel.onFavoriteWatchFacesError(this.viewModel, (Throwable) obj);
            case 13:
                return MyWatchFaceViewModel.onAvailableWatchFacesSuccess(this.viewModel, (Notification) obj);
            // Every mode of 14 or above lands here as an available-faces error, so a new callback
            // needs its own case before this default.
            default:
                return MyWatchFaceViewModel.onAvailableWatchFacesError(this.viewModel, (Throwable) obj);
        }
    }
}
