/*
 * Declares the data-binding type for watchface_main_activity, which exposes no views of its own.
 * The inflate and bind overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, and those calls create the matching subclass. Where no component is passed,
 * DataBindingUtil.getDefaultComponent() is used.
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
 * Binding for watchface_main_activity; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class WatchfaceMainActivityBinding extends ViewDataBinding {
    /**
     * Passes the watched-field count straight to ViewDataBinding.
     */
    protected WatchfaceMainActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static WatchfaceMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WatchfaceMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root leaves the inflated view without a parent's layout params, and attachToRoot
        // true adds it to root.
        return ViewDataBinding.<WatchfaceMainActivityBinding>inflateInternal(inflater, R.layout.watchface_main_activity, root, attachToRoot, component);
    }

    @NonNull
    public static WatchfaceMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static WatchfaceMainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WatchfaceMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (WatchfaceMainActivityBinding) ViewDataBinding.bind(component, view, R.layout.watchface_main_activity);
    }
}
