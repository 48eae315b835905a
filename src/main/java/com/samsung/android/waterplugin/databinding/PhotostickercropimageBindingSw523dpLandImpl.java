package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw523dp-land variant of photostickercropimage: the same views, laid out for its screen size, bound the same way.
 */
public class PhotostickercropimageBindingSw523dpLandImpl extends PhotostickercropimageBindingImpl {
    public PhotostickercropimageBindingSw523dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
