/*
 * Routes RxJava subscription and notification events to static handlers on
 * WatchFaceUserImagePickerGalleryViewModel through a single Kotlin function type. Some kinds take
 * the Disposable handed over when a subscription starts, others a Notification wrapping a value,
 * an error or completion, so the kind chosen at each use site must match the argument that site
 * passes.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryViewModelCallback implements Function1 {
    // Selects which view model handler the value is dispatched to.
    public final int kind;
    public final WatchFaceUserImagePickerGalleryViewModel model;

    public GalleryViewModelCallback(WatchFaceUserImagePickerGalleryViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object argument) {
        // Disposable kinds are 3 and any value not otherwise matched, including 0; Notification
        // kinds are 1, 2 and 4. Passing the wrong type for a kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                WatchFaceUserImagePickerGalleryViewModel.onFirstSubscribe(this.model, (Disposable) argument);
                return Unit.INSTANCE;
            case 1:
                WatchFaceUserImagePickerGalleryViewModel.onFirstNotification(this.model, (Notification) argument);
                return Unit.INSTANCE;
            case 2:
                WatchFaceUserImagePickerGalleryViewModel.onSecondNotification(this.model, (Notification) argument);
                return Unit.INSTANCE;
            case 3:
                WatchFaceUserImagePickerGalleryViewModel.onSecondSubscribe(this.model, (Disposable) argument);
                return Unit.INSTANCE;
            case 4:
                WatchFaceUserImagePickerGalleryViewModel.onThirdNotification(this.model, (Notification) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceUserImagePickerGalleryViewModel.onThirdSubscribe(this.model, (Disposable) argument);
                return Unit.INSTANCE;
        }
    }
}
