/*
 * Declares typed view fields for the radio-button row with a description, and the static entry
 * points that create it. Each inflate and bind overload falls through to the one that takes an
 * explicit component. That overload hands notifications_item_radio_button_description to
 * ViewDataBinding. The library then builds the matching implementation, which fills the three view
 * fields through the protected constructor.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for notifications_item_radio_button_description, with the views its screen looks up.
 */
public abstract class NotificationsItemRadioButtonDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;

    /**
     * localFieldCount is the number of observed fields the subclass tracks; the implementation
     * passes 0.
     */
    protected NotificationsItemRadioButtonDescriptionBinding(Object bindingComponent, View root, int localFieldCount, RadioButton radioButton, TextView title, TextView description) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
        this.title = title;
        this.description = description;
    }

    @NonNull
    public static NotificationsItemRadioButtonDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationsItemRadioButtonDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NotificationsItemRadioButtonDescriptionBinding>inflateInternal(inflater, R.layout.notifications_item_radio_button_description, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsItemRadioButtonDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    public static NotificationsItemRadioButtonDescriptionBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, again using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsItemRadioButtonDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for view, and the result is cast
        // to this type.
        return (NotificationsItemRadioButtonDescriptionBinding) ViewDataBinding.bind(component, view, R.layout.notifications_item_radio_button_description);
    }
}
