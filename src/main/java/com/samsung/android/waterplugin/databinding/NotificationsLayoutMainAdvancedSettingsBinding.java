/*
 * Lets screens obtain the data binding for one layout either by inflating it or by wrapping views
 * already inflated. Overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the overloads that take one, which pass the layout resource id to
 * ViewDataBinding's inflateInternal or bind.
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
 * Binding for notifications_layout_main_advanced_settings; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class NotificationsLayoutMainAdvancedSettingsBinding extends ViewDataBinding {
    /**
     * Chained to by the concrete subclass, which supplies its own count of observed fields.
     */
    protected NotificationsLayoutMainAdvancedSettingsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NotificationsLayoutMainAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsLayoutMainAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NotificationsLayoutMainAdvancedSettingsBinding>inflateInternal(inflater, R.layout.notifications_layout_main_advanced_settings, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsLayoutMainAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationsLayoutMainAdvancedSettingsBinding bind(@NonNull View view) {
        // Meant for a root view inflated from this same layout; the lookup below is keyed by that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsLayoutMainAdvancedSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding built for this layout id is of this type, which holds when
        // the layout maps to the Impl subclass.
        return (NotificationsLayoutMainAdvancedSettingsBinding) ViewDataBinding.bind(component, view, R.layout.notifications_layout_main_advanced_settings);
    }
}
