/*
 * Function1 adapter that forwards reactive stream signals into MyWatchFaceViewModel's static
 * handlers, one instance per signal, with the mode fixed at construction. Success and update
 * branches take a Notification and error branches a Throwable. Mode 0 alone takes a Disposable,
 * from the favorites subscription. invoke casts to match and always returns Unit. The streams
 * covered are the favorites list and favorite adds, the recommended list, permission data,
 * resource sync status, order type, edit status and available watch faces.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyWatchFaceHandler implements Function1 {
    public final int mode;
    public final MyWatchFaceViewModel viewModel;

    public MyWatchFaceHandler(MyWatchFaceViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                MyWatchFaceViewModel.onFavoriteWatchFacesSubscribe(this.viewModel, (Disposable) obj);
                return Unit.INSTANCE;
            case 1:
                MyWatchFaceViewModel.onRecommendedListFromWatchUpdate(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            // Modes 2 and 3 pair the add-favorite result with its error. The other pairs are 4/5,
            // 7/8, 10/11, 9/12 and 13/default, while modes 1 and 6 have no error branch here.
            case 2:
                MyWatchFaceViewModel.onFavoriteWatchFaceAddSuccess(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 3:
                MyWatchFaceViewModel.onFavoriteWatchFaceAddError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
            case 4:
                MyWatchFaceViewModel.onWatchFacePermissionDataSuccess(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 5:
                MyWatchFaceViewModel.onWatchFacePermissionDataError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
            case 6:
                MyWatchFaceViewModel.onResourceSyncStatusSuccess(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 7:
                MyWatchFaceViewModel.onWatchFaceOrderTypeSuccess(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 8:
                MyWatchFaceViewModel.onWatchFaceOrderTypeError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
            case 9:
                MyWatchFaceViewModel.onFavoriteWatchFacesSuccess(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 10:
                MyWatchFaceViewModel.onWatchFaceEditStatusSuccess(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            case 11:
                MyWatchFaceViewModel.onWatchFaceEditStatusError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
            case 12:
                MyWatchFaceViewModel.onFavoriteWatchFacesError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
            case 13:
                MyWatchFaceViewModel.onAvailableWatchFacesSuccess(this.viewModel, (Notification) obj);
                return Unit.INSTANCE;
            // Every mode from 14 up lands here and needs a Throwable argument.
            default:
                MyWatchFaceViewModel.onAvailableWatchFacesError(this.viewModel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
