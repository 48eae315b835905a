package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

/**
 * Serves both subscription and notification hooks of the gallery view model, so the expected
 * argument type depends on the kind.
 */
public final class GalleryViewModelCallback implements Function1 {
    // Selects which view model handler the value is dispatched to.
    public final int kind;
    public final WatchFaceUserImagePickerGalleryViewModel model;

    public GalleryViewModelCallback(WatchFaceUserImagePickerGalleryViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0, 3 and the default take a Disposable; kinds 1, 2 and 4 take a Notification.
        // Pairing a kind with the wrong hook throws ClassCastException.
        switch (this.kind) {
            case 0:
                return WatchFaceUserImagePickerGalleryViewModel.onFirstSubscribe(this.model, (Disposable) obj);
            case 1:
                return WatchFaceUserImagePickerGalleryViewModel.onFirstNotification(this.model, (Notification) obj);
            case 2:
                return WatchFaceUserImagePickerGalleryViewModel.onSecondNotification(this.model, (Notification) obj);
            case 3:
                return WatchFaceUserImagePickerGalleryViewModel.onSecondSubscribe(this.model, (Disposable) obj);
            case 4:
                return WatchFaceUserImagePickerGalleryViewModel.onThirdNotification(this.model, (Notification) obj);
            default:
                return WatchFaceUserImagePickerGalleryViewModel.onThirdSubscribe(this.model, (Disposable) obj);
        }
    }
}
