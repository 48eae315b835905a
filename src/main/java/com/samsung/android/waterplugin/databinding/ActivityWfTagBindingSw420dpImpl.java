package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-sw420dp variant of activity_wf_tag: the same views, laid out for its screen size, bound the same way.
 */
public class ActivityWfTagBindingSw420dpImpl extends ActivityWfTagBindingImpl {
    public ActivityWfTagBindingSw420dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
