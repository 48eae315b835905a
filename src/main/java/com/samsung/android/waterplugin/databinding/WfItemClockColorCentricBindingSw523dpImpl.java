package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw523dp variant of wf_item_clock_color_centric: the same views, laid out for its screen size, bound the same way.
 */
public class WfItemClockColorCentricBindingSw523dpImpl extends WfItemClockColorCentricBindingImpl {
    public WfItemClockColorCentricBindingSw523dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
