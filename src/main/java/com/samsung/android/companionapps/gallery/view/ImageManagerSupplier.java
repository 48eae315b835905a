/*
 * Supplies a value on demand for the image manager fragment through Kotlin's no-argument function
 * type. Mode 0 returns the fragment's lazy value, and any other mode returns its lazy extra.
 */
package com.samsung.android.companionapps.gallery.view;

import kotlin.jvm.functions.Function0;

public final class ImageManagerSupplier implements Function0 {
    // Selects which value this instance supplies.
    public final int mode;
    public final ImageManagerFragment fragment;

    public ImageManagerSupplier(ImageManagerFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ImageManagerFragment.provideLazyValue(this.fragment);
            default:
                return ImageManagerFragment.provideLazyExtra(this.fragment);
        }
    }
}
