/*
 * Static entry points that inflate the notifications_fragment_main layout, or attach to a view
 * already inflated from it, and return a NotificationsFragmentMainBinding. Every overload ends in
 * inflateInternal or ViewDataBinding.bind with this layout id, and uses the default
 * DataBindingComponent when none is given.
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
 * Binding for notifications_fragment_main; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class NotificationsFragmentMainBinding extends ViewDataBinding {
    protected NotificationsFragmentMainBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount is the number of observable fields the subclass watches; the
        // implementation passes 0.
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NotificationsFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NotificationsFragmentMainBinding>inflateInternal(inflater, R.layout.notifications_fragment_main, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToRoot is false, so the inflated view is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    public static NotificationsFragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that was inflated from notifications_fragment_main.
        return (NotificationsFragmentMainBinding) ViewDataBinding.bind(component, view, R.layout.notifications_fragment_main);
    }
}
