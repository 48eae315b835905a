package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw600dp variant of quick_panel_main_layout: the same views, laid out for its screen size, bound the same way.
 */
public class QuickPanelMainLayoutBindingSw600dpImpl extends QuickPanelMainLayoutBindingImpl {
    public QuickPanelMainLayoutBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
