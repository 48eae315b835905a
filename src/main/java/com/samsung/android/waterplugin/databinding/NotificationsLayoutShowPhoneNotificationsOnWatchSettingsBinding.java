/*
 * Declares the data binding type for one layout resource and the static factories that produce it.
 * The one- and three-argument inflate calls supply a null parent, no attach and DataBindingUtil's
 * default component as needed, then the four-argument call inflates via
 * ViewDataBinding.inflateInternal; bind wraps an already inflated view via ViewDataBinding.bind
 * using the same layout id.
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
 * Binding for notifications_layout_show_phone_notifications_on_watch_settings; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBinding extends ViewDataBinding {
    /**
     * Chained to by the concrete subclass with its count of observed fields.
     */
    protected NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new view to root; false only uses root, if given, to build
        // its layout params.
        return ViewDataBinding.<NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBinding>inflateInternal(inflater, R.layout.notifications_layout_show_phone_notifications_on_watch_settings, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: with no parent, the root's layout attributes are not resolved against
        // one.
        return inflate(inflater, null, false);
    }

    public static NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding ViewDataBinding.bind returns for this layout id.
        return (NotificationsLayoutShowPhoneNotificationsOnWatchSettingsBinding) ViewDataBinding.bind(component, view, R.layout.notifications_layout_show_phone_notifications_on_watch_settings);
    }
}
