/*
 * Gives the data binding for the alert type settings layout two view fields, a container
 * LinearLayout and a NotificationRadioGroup, which are set once by the constructor. The
 * three-argument inflate overload and the one-argument overload both reach the four-argument one,
 * which inflates through ViewDataBinding.inflateInternal. The bind overloads reach the
 * two-argument one, which goes through ViewDataBinding.bind. Callers use the public final fields
 * instead of looking the views up in the tree.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.notifications.common.view.NotificationRadioGroup;

/**
 * Binding for notifications_fragment_alert_type_settings. The radio list of sounds or vibrations inside the margin container.
 */
public abstract class NotificationsFragmentAlertTypeSettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final NotificationRadioGroup radioGroup;

    /**
     * The fields are final and set only here, so a subclass must pass the found views in the order
     * the fields are declared: container first, then radio group.
     */
    protected NotificationsFragmentAlertTypeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContainer, NotificationRadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.radioGroup = radioGroup;
    }

    @NonNull
    public static NotificationsFragmentAlertTypeSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null until one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationsFragmentAlertTypeSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout under root, attaching it only when attachToRoot is true, and casts
        // the result to this binding type.
        return (NotificationsFragmentAlertTypeSettingsBinding) inflateInternal(inflater, R.layout.notifications_fragment_alert_type_settings, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsFragmentAlertTypeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view has no parent and is not attached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationsFragmentAlertTypeSettingsBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsFragmentAlertTypeSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already stored on the view if there is one, and otherwise builds one
        // for this layout id.
        return (NotificationsFragmentAlertTypeSettingsBinding) bind(component, view, R.layout.notifications_fragment_alert_type_settings);
    }
}
