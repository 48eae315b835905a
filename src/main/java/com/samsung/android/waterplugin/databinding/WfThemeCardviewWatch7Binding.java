/*
 * The static ways to get a binding for the wf_theme_cardview_watch7 layout. Each inflate overload
 * ends in the four-argument form, which has ViewDataBinding inflate the layout and build the
 * binding. bind wraps a view that is already inflated. The shorter forms pass DataBindingUtil's
 * default component as the binding component.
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
 * Binding for wf_theme_cardview_watch7; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class WfThemeCardviewWatch7Binding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observable fields the binding watches; the implementation
     * passes 0.
     */
    protected WfThemeCardviewWatch7Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static WfThemeCardviewWatch7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WfThemeCardviewWatch7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which layout is inflated, so the binding that comes back is built
        // for this layout.
        return ViewDataBinding.<WfThemeCardviewWatch7Binding>inflateInternal(inflater, R.layout.wf_theme_cardview_watch7, root, attachToRoot, component);
    }

    @NonNull
    public static WfThemeCardviewWatch7Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the caller must add the root view to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    public static WfThemeCardviewWatch7Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WfThemeCardviewWatch7Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind finds the binding for this layout id. The cast holds only for a
        // view inflated from wf_theme_cardview_watch7.
        return (WfThemeCardviewWatch7Binding) ViewDataBinding.bind(component, view, R.layout.wf_theme_cardview_watch7);
    }
}
