package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 adapter for the AR emoji view model's subscription hooks that only log. Kind 0 is the
 * sending progress stream's error, 1 the character list's subscribe, 2 the service binding
 * stream's error and any other kind the sending request's subscribe. Errors take a Throwable and
 * subscribes a Disposable.
 */
public final class ViewModelFunctionDispatcher implements Function1 {
    public final int kind;
    public final WatchFaceCustomizationArEmojiViewModel model;

    public ViewModelFunctionDispatcher(WatchFaceCustomizationArEmojiViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                WatchFaceCustomizationArEmojiViewModel.onSendingProgressError(model, (Throwable) value);
                return Unit.INSTANCE;
            case 1:
                WatchFaceCustomizationArEmojiViewModel.onAREmojiListSubscribe(model, (Disposable) value);
                return Unit.INSTANCE;
            case 2:
                WatchFaceCustomizationArEmojiViewModel.onServiceBindingError(model, (Throwable) value);
                return Unit.INSTANCE;
            default:
                WatchFaceCustomizationArEmojiViewModel.onRequestSendingSubscribe(model, (Disposable) value);
                return Unit.INSTANCE;
        }
    }
}
