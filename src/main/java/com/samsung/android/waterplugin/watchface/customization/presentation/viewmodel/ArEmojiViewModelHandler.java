package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter for the AR emoji view model. Selectors 0 to 2 and 4 take an RxJava
 * Notification, while 3 and the default take a Throwable.
 */
public final class ArEmojiViewModelHandler implements Function1 {
    // Chooses which view model handler a call is sent to.
    public final int selector;
    public final WatchFaceCustomizationArEmojiViewModel model;

    public ArEmojiViewModelHandler(WatchFaceCustomizationArEmojiViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return WatchFaceCustomizationArEmojiViewModel.onServiceBindingNotification(model, (Notification) value);
            case 1:
                return WatchFaceCustomizationArEmojiViewModel.onSendingProgressNotification(model, (Notification) value);
            case 2:
                return WatchFaceCustomizationArEmojiViewModel.onAREmojiListNotification(model, (Notification) value);
            case 3:
                return WatchFaceCustomizationArEmojiViewModel.onAREmojiListError(model, (Throwable) value);
            case 4:
                return WatchFaceCustomizationArEmojiViewModel.onRequestSendingNotification(model, (Notification) value);
            // Selector 5 and every unlisted value go to the sending-error handler, which needs a
            // Throwable.
            default:
                return WatchFaceCustomizationArEmojiViewModel.onRequestSendingError(model, (Throwable) value);
        }
    }
}
