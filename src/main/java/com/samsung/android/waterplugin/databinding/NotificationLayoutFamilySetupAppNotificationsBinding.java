/*
 * Builds the data binding for the family setup app notifications layout through static factories.
 * The three-argument inflate overload and the one-argument overload both lead to the four-argument
 * one, which passes this layout's id to ViewDataBinding.inflateInternal. Each bind overload leads
 * to the two-argument one, which passes the view and the same layout id to ViewDataBinding.bind.
 * The class is abstract, so the protected constructor is the only way in for a subclass.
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
 * Binding for notification_layout_family_setup_app_notifications; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class NotificationLayoutFamilySetupAppNotificationsBinding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observable fields ViewDataBinding watches for this binding;
     * NotificationLayoutFamilySetupAppNotificationsBindingImpl passes 0.
     */
    protected NotificationLayoutFamilySetupAppNotificationsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NotificationLayoutFamilySetupAppNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns the process-wide default component, which is
        // null until one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationLayoutFamilySetupAppNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching it only when attachToRoot is true, and returns
        // the binding built for the new view tree.
        return ViewDataBinding.<NotificationLayoutFamilySetupAppNotificationsBinding>inflateInternal(inflater, R.layout.notification_layout_family_setup_app_notifications, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationLayoutFamilySetupAppNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout params from a container, and the caller
        // must add it to a view group itself.
        return inflate(inflater, null, false);
    }

    public static NotificationLayoutFamilySetupAppNotificationsBinding bind(@NonNull View view) {
        // Works on a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationLayoutFamilySetupAppNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
        // DataBindingUtil hands back the binding already recorded on the view if there is one, and
        // otherwise builds one for this layout id.
        return (NotificationLayoutFamilySetupAppNotificationsBinding) ViewDataBinding.bind(component, view, R.layout.notification_layout_family_setup_app_notifications);
    }
}
