/*
 * Provides static factories for the binding of one layout and a constructor that subclasses chain
 * to. Each inflate path ends in ViewDataBinding.inflateInternal with this layout's resource id,
 * and each bind path ends in ViewDataBinding.bind with the same id, so both return a binding of
 * this type whether the views are new or already inflated.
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
 * Binding for notifications_layout_help_with_notifications; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class NotificationsLayoutHelpWithNotificationsBinding extends ViewDataBinding {
    protected NotificationsLayoutHelpWithNotificationsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NotificationsLayoutHelpWithNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil currently holds as its default, so callers need
        // not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsLayoutHelpWithNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NotificationsLayoutHelpWithNotificationsBinding>inflateInternal(inflater, R.layout.notifications_layout_help_with_notifications, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsLayoutHelpWithNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root element's layout attributes are not turned into layout params
        // and the view stays detached; the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static NotificationsLayoutHelpWithNotificationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsLayoutHelpWithNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
        return (NotificationsLayoutHelpWithNotificationsBinding) ViewDataBinding.bind(component, view, R.layout.notifications_layout_help_with_notifications);
    }
}
