package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-land variant of photostickercropimage: the same views, laid out for its screen size, bound the same way.
 */
public class PhotostickercropimageBindingLandImpl extends PhotostickercropimageBindingImpl {
    public PhotostickercropimageBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
