/*
 * Supplies static factories that inflate or bind one layout resource into this binding type, plus
 * the constructor its subclass calls. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with the layout id, defaulting parent to null, attach to false
 * and the component to DataBindingUtil's default; the bind overloads pass an existing view and the
 * same id to ViewDataBinding.bind.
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
 * Binding for notifications_layout_multi_user_app_container; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class NotificationsLayoutMultiUserAppContainerBinding extends ViewDataBinding {
    protected NotificationsLayoutMultiUserAppContainerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NotificationsLayoutMultiUserAppContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsLayoutMultiUserAppContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the inflated binding; the views are reachable only through getRoot(), since this
        // type exposes no view fields.
        return ViewDataBinding.<NotificationsLayoutMultiUserAppContainerBinding>inflateInternal(inflater, R.layout.notifications_layout_multi_user_app_container, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsLayoutMultiUserAppContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root; nothing is attached until the caller adds getRoot() to a
        // parent.
        return inflate(inflater, null, false);
    }

    public static NotificationsLayoutMultiUserAppContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsLayoutMultiUserAppContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (NotificationsLayoutMultiUserAppContainerBinding) ViewDataBinding.bind(component, view, R.layout.notifications_layout_multi_user_app_container);
    }
}
