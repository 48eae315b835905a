/*
 * Gives fragment_manage_watchface a data-binding type with no fields of its own, so the only view
 * reachable through it is the root. The inflate overloads fall back to no parent and the default
 * component, then call inflateInternal with this layout's id. The bind overloads hand an existing
 * view to ViewDataBinding.bind and cast the result to this type.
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
 * Binding for fragment_manage_watchface; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentManageWatchfaceBinding extends ViewDataBinding {
    protected FragmentManageWatchfaceBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentManageWatchfaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentManageWatchfaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is forwarded untouched; the shorter overloads always supply
        // DataBindingUtil's default component here.
        return ViewDataBinding.<FragmentManageWatchfaceBinding>inflateInternal(inflater, R.layout.fragment_manage_watchface, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentManageWatchfaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentManageWatchfaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentManageWatchfaceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentManageWatchfaceBinding) ViewDataBinding.bind(component, view, R.layout.fragment_manage_watchface);
    }
}
