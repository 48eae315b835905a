/*
 * Routes RxJava results into the AR emoji view model through a Kotlin function type. The selector
 * fixed at construction picks one of six static view model methods, and the argument is cast to
 * the type that method expects. Every branch returns Unit.INSTANCE.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
        // Cases 0, 1, 2 and 4 take an io.reactivex Notification; case 3 and the default take a
        // Throwable. A value of the other kind throws ClassCastException at the cast.
        switch (selector) {
            case 0:
                WatchFaceCustomizationArEmojiViewModel.onServiceBindingNotification(model, (Notification) value);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationArEmojiViewModel.onSendingProgressNotification(model, (Notification) value);
                return Unit.INSTANCE;
            case 2:
                WatchFaceCustomizationArEmojiViewModel.onAREmojiListNotification(model, (Notification) value);
                return Unit.INSTANCE;
            case 3:
                WatchFaceCustomizationArEmojiViewModel.onAREmojiListError(model, (Throwable) value);
                return Unit.INSTANCE;
            case 4:
                WatchFaceCustomizationArEmojiViewModel.onRequestSendingNotification(model, (Notification) value);
                return Unit.INSTANCE;
            // Covers selector 5 and any number not listed above, so an unlisted selector treats
            // its value as a sending error.
            default:
                WatchFaceCustomizationArEmojiViewModel.onRequestSendingError(model, (Throwable) value);
                return Unit.INSTANCE;
        }
    }
}
