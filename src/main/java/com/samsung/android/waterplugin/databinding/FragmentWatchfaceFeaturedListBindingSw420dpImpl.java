package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw420dp variant of fragment_watchface_featured_list: the same views, laid out for its screen size, bound the same way.
 */
public class FragmentWatchfaceFeaturedListBindingSw420dpImpl extends FragmentWatchfaceFeaturedListBindingImpl {
    public FragmentWatchfaceFeaturedListBindingSw420dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
