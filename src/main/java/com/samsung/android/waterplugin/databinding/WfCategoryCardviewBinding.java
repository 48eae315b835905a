/*
 * Typed entry point for the wf_category_cardview layout. Each inflate overload ends in
 * inflateInternal and each bind overload in ViewDataBinding.bind, both keyed by this layout id,
 * and they return the generated subclass. The overloads without a component use DataBindingUtil's
 * default.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for wf_category_cardview; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class WfCategoryCardviewBinding extends ViewDataBinding {
    protected WfCategoryCardviewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static WfCategoryCardviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WfCategoryCardviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<WfCategoryCardviewBinding>inflateInternal(inflater, R.layout.wf_category_cardview, root, attachToRoot, component);
    }

    @NonNull
    public static WfCategoryCardviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the caller attaches the view and the root's XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static WfCategoryCardviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WfCategoryCardviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from wf_category_cardview.
        return (WfCategoryCardviewBinding) ViewDataBinding.bind(component, view, R.layout.wf_category_cardview);
    }
}
