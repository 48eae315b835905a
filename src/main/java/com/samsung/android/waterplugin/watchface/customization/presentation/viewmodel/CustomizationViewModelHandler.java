/*
 * Routes RxJava stream values into the customization view model through Kotlin's one-argument
 * function type. The selector fixed at construction picks one of twenty static view model setters,
 * and the value is cast to the type that setter takes. Every branch returns Unit.INSTANCE.
 * CustomizationViewModelConsumer casts its delegate to this class for selectors 0 to 18.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomizationViewModelHandler implements Function1 {
    // Chooses which view model handler a call is sent to.
    public final int selector;
    /**
     * The view model passed first to every setter; final, so one handler always updates the same
     * model.
     */
    public final WatchFaceCustomizationViewModel model;

    public CustomizationViewModelHandler(WatchFaceCustomizationViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        // Argument types fall into three groups: Disposable for cases 0, 4, 7, 10, 14 and 18,
        // Throwable for 1, 3, 6, 9, 13, 16 and 17, and Notification for the rest. The numbers are
        // not grouped by feature, so a value of the right type can still reach the wrong feature's
        // setter.
        switch (selector) {
            case 0:
                WatchFaceCustomizationViewModel.setEditingRunning(model, (Disposable) value);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationViewModel.setDWPhotoError(model, (Throwable) value);
                return Unit.INSTANCE;
            case 2:
                WatchFaceCustomizationViewModel.setCompanionErrorSuccess(model, (Notification) value);
                return Unit.INSTANCE;
            case 3:
                WatchFaceCustomizationViewModel.setCompanionErrorFailure(model, (Throwable) value);
                return Unit.INSTANCE;
            case 4:
                WatchFaceCustomizationViewModel.setPublicComplicationRunning(model, (Disposable) value);
                return Unit.INSTANCE;
            case 5:
                WatchFaceCustomizationViewModel.setPublicComplicationSuccess(model, (Notification) value);
                return Unit.INSTANCE;
            case 6:
                WatchFaceCustomizationViewModel.setPublicComplicationError(model, (Throwable) value);
                return Unit.INSTANCE;
            case 7:
                WatchFaceCustomizationViewModel.setServiceConnectionRunning(model, (Disposable) value);
                return Unit.INSTANCE;
            case 8:
                WatchFaceCustomizationViewModel.setServiceConnectionSuccess(model, (Notification) value);
                return Unit.INSTANCE;
            case 9:
                WatchFaceCustomizationViewModel.setServiceConnectionError(model, (Throwable) value);
                return Unit.INSTANCE;
            case 10:
                WatchFaceCustomizationViewModel.setScreenshotRunning(model, (Disposable) value);
                return Unit.INSTANCE;
            // Selector 11 is an editing setter even though it sits between screenshot cases; a
            // Notification sent with 11 reaches setEditingSuccess, not a screenshot method.
            case 11:
                WatchFaceCustomizationViewModel.setEditingSuccess(model, (Notification) value);
                return Unit.INSTANCE;
            case 12:
                WatchFaceCustomizationViewModel.setScreenshotSuccess(model, (Notification) value);
                return Unit.INSTANCE;
            case 13:
                WatchFaceCustomizationViewModel.setScreenshotError(model, (Throwable) value);
                return Unit.INSTANCE;
            case 14:
                WatchFaceCustomizationViewModel.setStopEditFinishedRunning(model, (Disposable) value);
                return Unit.INSTANCE;
            case 15:
                WatchFaceCustomizationViewModel.setStopEditFinishedSuccess(model, (Notification) value);
                return Unit.INSTANCE;
            case 16:
                WatchFaceCustomizationViewModel.setStopEditFinishedError(model, (Throwable) value);
                return Unit.INSTANCE;
            case 17:
                WatchFaceCustomizationViewModel.setEditingError(model, (Throwable) value);
                return Unit.INSTANCE;
            case 18:
                WatchFaceCustomizationViewModel.setDWPhotoRunning(model, (Disposable) value);
                return Unit.INSTANCE;
            // Covers selector 19 and any number outside 0 to 18, casting the value to
            // Notification.
            default:
                WatchFaceCustomizationViewModel.setDWPhotoSuccess(model, (Notification) value);
                return Unit.INSTANCE;
        }
    }
}
