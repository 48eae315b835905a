package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-land variant of fragment_quick_launch_oneui8: the same views, laid out for its screen size, bound the same way.
 */
public class FragmentQuickLaunchOneui8BindingLandImpl extends FragmentQuickLaunchOneui8BindingImpl {
    public FragmentQuickLaunchOneui8BindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
