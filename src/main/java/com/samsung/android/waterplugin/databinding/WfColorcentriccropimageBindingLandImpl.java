package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-land variant of wf_colorcentriccropimage: the same views, laid out for its screen size, bound the same way.
 */
public class WfColorcentriccropimageBindingLandImpl extends WfColorcentriccropimageBindingImpl {
    public WfColorcentriccropimageBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
