/*
 * Holds the five child views of the simple app row in final fields, set once by the protected
 * constructor. The library's implementation calls that constructor with views cast from its slot
 * array. The inflate and bind overloads fall through to the versions that take a component. Those
 * pass notifications_item_simple_app to ViewDataBinding, which builds the implementation.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for notifications_item_simple_app, with the views its screen looks up.
 */
public abstract class NotificationsItemSimpleAppBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout appItemContainer;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView appLabel;
    @NonNull
    public final TextView subText;
    @NonNull
    public final SwitchCompat appSwitch;

    /**
     * Argument order must follow the implementation's slots: container 1, icon 2, label 3, sub
     * text 4, switch 5.
     */
    protected NotificationsItemSimpleAppBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout appItemContainer, ImageView appIcon, TextView appLabel, TextView subText, SwitchCompat appSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.appItemContainer = appItemContainer;
        this.appIcon = appIcon;
        this.appLabel = appLabel;
        this.subText = subText;
        this.appSwitch = appSwitch;
    }

    @NonNull
    public static NotificationsItemSimpleAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsItemSimpleAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NotificationsItemSimpleAppBinding>inflateInternal(inflater, R.layout.notifications_item_simple_app, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsItemSimpleAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    public static NotificationsItemSimpleAppBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsItemSimpleAppBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding the library builds for view, and the result is cast to
        // this type.
        return (NotificationsItemSimpleAppBinding) ViewDataBinding.bind(component, view, R.layout.notifications_item_simple_app);
    }
}
