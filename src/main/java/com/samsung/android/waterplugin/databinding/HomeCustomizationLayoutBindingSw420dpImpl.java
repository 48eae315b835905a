package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw420dp variant of home_customization_layout: the same views, laid out for wide
 * screens, bound the same way.
 */
public class HomeCustomizationLayoutBindingSw420dpImpl extends HomeCustomizationLayoutBindingImpl {
    public HomeCustomizationLayoutBindingSw420dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
