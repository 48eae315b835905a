/*
 * Static entry points that inflate the notifications_fragment_read_noti_aloud layout, or attach to
 * a view already inflated from it, and return its binding. Every overload reaches inflateInternal
 * or ViewDataBinding.bind with this layout id, and uses the default DataBindingComponent if none
 * is given.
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
 * Binding for notifications_fragment_read_noti_aloud; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class NotificationsFragmentReadNotiAloudBinding extends ViewDataBinding {
    protected NotificationsFragmentReadNotiAloudBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount gives the number of observable fields the subclass watches; the
        // implementation gives 0.
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NotificationsFragmentReadNotiAloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on the caller's behalf.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsFragmentReadNotiAloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NotificationsFragmentReadNotiAloudBinding>inflateInternal(inflater, R.layout.notifications_fragment_read_noti_aloud, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsFragmentReadNotiAloudBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back with no parent and not attached.
        return inflate(inflater, null, false);
    }

    public static NotificationsFragmentReadNotiAloudBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsFragmentReadNotiAloudBinding bind(@NonNull View view, @Nullable Object component) {
        // Meant for a view inflated from notifications_fragment_read_noti_aloud.
        return (NotificationsFragmentReadNotiAloudBinding) ViewDataBinding.bind(component, view, R.layout.notifications_fragment_read_noti_aloud);
    }
}
