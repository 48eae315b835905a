/*
 * Adapts a Kotlin one-argument function to static handlers on
 * WatchFaceUserImagePickerBaseFragment, so one class can stand in for either a progress callback
 * or a boolean callback, depending on the integer given at construction.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WatchFaceUserImagePickerFragmentCallback implements Function1 {
    // Selects which fragment handler the value is dispatched to.
    public final int kind;
    public final WatchFaceUserImagePickerBaseFragment fragment;

    public WatchFaceUserImagePickerFragmentCallback(WatchFaceUserImagePickerBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        // kind 0 expects an OnStartProgress and any other value expects a Boolean; a mismatched
        // argument throws ClassCastException, and both branches return Unit.INSTANCE only because
        // Function1 must return a value.
        switch (this.kind) {
            case 0:
                WatchFaceUserImagePickerBaseFragment.onStartProgressChanged(this.fragment, (OnStartProgress) argument);
                return Unit.INSTANCE;
            default:
                WatchFaceUserImagePickerBaseFragment.onFlagChanged(this.fragment, (Boolean) argument);
                return Unit.INSTANCE;
        }
    }
}
