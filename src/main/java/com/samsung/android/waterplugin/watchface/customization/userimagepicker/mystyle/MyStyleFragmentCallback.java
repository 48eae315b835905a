/*
 * Adapts a Kotlin Function1 to two static handlers on the my style fragment: kind 0 casts the
 * argument to OnStartProgress, and any other kind casts it to Boolean. The fragment captured at
 * construction is passed first, and the handler's result is returned unchanged.
 */
package com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;

import kotlin.jvm.functions.Function1;

public final class MyStyleFragmentCallback implements Function1 {
    public final WatchFaceUserImagePickerMyStyleFragment fragment;
    public final int kind;

    public MyStyleFragmentCallback(WatchFaceUserImagePickerMyStyleFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WatchFaceUserImagePickerMyStyleFragment.onStartProgressChanged(this.fragment, (OnStartProgress) obj);
            default:
                return WatchFaceUserImagePickerMyStyleFragment.onLoadingStateChanged(this.fragment, (Boolean) obj);
        }
    }
}
