package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw523dp-land variant of wf_colorcentriccropimage: the same views, laid out for its screen size, bound the same way.
 */
public class WfColorcentriccropimageBindingSw523dpLandImpl extends WfColorcentriccropimageBindingImpl {
    public WfColorcentriccropimageBindingSw523dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
