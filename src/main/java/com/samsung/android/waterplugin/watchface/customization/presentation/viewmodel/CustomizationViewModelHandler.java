package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter for the customization view model. For each operation it sets a running state
 * from a Disposable, a success from a Notification and an error from a Throwable.
 */
public final class CustomizationViewModelHandler implements Function1 {
    // Chooses which view model handler a call is sent to.
    public final int selector;
    public final WatchFaceCustomizationViewModel model;

    public CustomizationViewModelHandler(WatchFaceCustomizationViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        // Numbers are not grouped by operation: editing uses 0, 11 and 17, and DW photo uses 18,
        // 19 and 1. Cases that share a parameter type pass the cast for each other, so a wrong
        // selector calls the wrong setter without any exception.
        switch (selector) {
            case 0:
                return WatchFaceCustomizationViewModel.setEditingRunning(model, (Disposable) value);
            case 1:
                return WatchFaceCustomizationViewModel.setDWPhotoError(model, (Throwable) value);
            case 2:
                return WatchFaceCustomizationViewModel.setCompanionErrorSuccess(model, (Notification) value);
            case 3:
                return WatchFaceCustomizationViewModel.setCompanionErrorFailure(model, (Throwable) value);
            case 4:
                return WatchFaceCustomizationViewModel.setPublicComplicationRunning(model, (Disposable) value);
            case 5:
                return WatchFaceCustomizationViewModel.setPublicComplicationSuccess(model, (Notification) value);
            case 6:
                return WatchFaceCustomizationViewModel.setPublicComplicationError(model, (Throwable) value);
            case 7:
                return WatchFaceCustomizationViewModel.setServiceConnectionRunning(model, (Disposable) value);
            case 8:
                return WatchFaceCustomizationViewModel.setServiceConnectionSuccess(model, (Notification) value);
            case 9:
                return WatchFaceCustomizationViewModel.setServiceConnectionError(model, (Throwable) value);
            case 10:
                return WatchFaceCustomizationViewModel.setScreenshotRunning(model, (Disposable) value);
            case 11:
                return WatchFaceCustomizationViewModel.setEditingSuccess(model, (Notification) value);
            case 12:
                return WatchFaceCustomizationViewModel.setScreenshotSuccess(model, (Notification) value);
            case 13:
                return WatchFaceCustomizationViewModel.setScreenshotError(model, (Throwable) value);
            case 14:
                return WatchFaceCustomizationViewModel.setStopEditFinishedRunning(model, (Disposable) value);
            case 15:
                return WatchFaceCustomizationViewModel.setStopEditFinishedSuccess(model, (Notification) value);
            case 16:
                return WatchFaceCustomizationViewModel.setStopEditFinishedError(model, (Throwable) value);
            case 17:
                return WatchFaceCustomizationViewModel.setEditingError(model, (Throwable) value);
            case 18:
                return WatchFaceCustomizationViewModel.setDWPhotoRunning(model, (Disposable) value);
            // Selector 19 and any unlisted value reach the DW photo success setter.
            default:
                return WatchFaceCustomizationViewModel.setDWPhotoSuccess(model, (Notification) value);
        }
    }
}
