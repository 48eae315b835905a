/*
 * Gives the data binding for the notification error-case layout two view fields, a container
 * LinearLayout and a reset Button, fixed at construction. The three-argument inflate overload and
 * the one-argument overload both go through the four-argument one, which inflates via
 * ViewDataBinding.inflateInternal. The bind overloads go through the two-argument one, which calls
 * ViewDataBinding.bind. A caller wires the reset action through the public resetNotiSetings field.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for notifications_fragment_error_case. The container takes the screen margins; the reset button lies in it.
 */
public abstract class NotificationsFragmentErrorCaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContainer;

    /**
     * The field name keeps the spelling of its view id, reset_noti_setings, so renaming the field
     * alone breaks the link to the id.
     */
    @NonNull
    public final Button resetNotiSetings;

    /**
     * Both view fields are final and set only here, so a subclass must pass the container first
     * and the button second.
     */
    protected NotificationsFragmentErrorCaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContainer, Button resetNotiSetings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.resetNotiSetings = resetNotiSetings;
    }

    @NonNull
    public static NotificationsFragmentErrorCaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil's default component is null until one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationsFragmentErrorCaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching it only when attachToRoot is true, and casts the result
        // to this binding type.
        return (NotificationsFragmentErrorCaseBinding) inflateInternal(inflater, R.layout.notifications_fragment_error_case, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsFragmentErrorCaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view has no parent and is not attached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationsFragmentErrorCaseBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsFragmentErrorCaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already recorded on the view if there is one, and otherwise builds
        // one for this layout id.
        return (NotificationsFragmentErrorCaseBinding) bind(component, view, R.layout.notifications_fragment_error_case);
    }
}
