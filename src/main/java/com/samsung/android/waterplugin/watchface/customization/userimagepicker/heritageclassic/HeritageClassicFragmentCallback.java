/*
 * Adapts one Kotlin Function1 to three static handlers on the heritage classic image picker
 * fragment, so a single class can be registered as several callbacks. The kind fixed in the
 * constructor chooses the handler and the argument's cast, and the captured fragment is passed
 * first.
 */
package com.samsung.android.waterplugin.watchface.customization.userimagepicker.heritageclassic;

import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.heritageclassic.WatchFaceUserImagePickerHeritageClassicFragment;

import kotlin.jvm.functions.Function1;

public final class HeritageClassicFragmentCallback implements Function1 {
    public final WatchFaceUserImagePickerHeritageClassicFragment fragment;
    /**
     * Selects the handler: 0 and 1 map to the cases below, and any other value falls to the
     * default.
     */
    public final int kind;

    public HeritageClassicFragmentCallback(WatchFaceUserImagePickerHeritageClassicFragment watchFaceUserImagePickerHeritageClassicFragment, int kind) {
        this.kind = kind;
        this.fragment = watchFaceUserImagePickerHeritageClassicFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WatchFaceUserImagePickerHeritageClassicFragment.onSaveStateChanged(this.fragment, (Boolean) obj);
            case 1:
                return WatchFaceUserImagePickerHeritageClassicFragment.onStartProgressChanged(this.fragment, (OnStartProgress) obj);
            // The default branch also expects a Boolean, so an argument of another type throws
            // ClassCastException at the cast.
            default:
                return WatchFaceUserImagePickerHeritageClassicFragment.onLoadingStateChanged(this.fragment, (Boolean) obj);
        }
    }
}
