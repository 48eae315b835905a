/*
 * Abstract binding for one row of notifications_item_app that exposes seven views as public final
 * fields, which the subclass fills through the constructor. The static inflate and bind overloads
 * create the binding or attach it to an existing row view. All of them reach inflateInternal or
 * ViewDataBinding.bind with this layout id, and use the default DataBindingComponent when the
 * caller gives none. Code that fills a row reads and writes these fields directly rather than
 * going through layout expressions.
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
 * Binding for notifications_item_app. One app row: icon, name, silent mark, description and the switch with its divider.
 */
public abstract class NotificationsItemAppBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout appItemContainer;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appLabel;

    @NonNull
    public final ImageView iconSilent;

    @NonNull
    public final TextView subText;

    /**
     * Typed as a plain View, so any view type in the layout fits this field.
     */
    @NonNull
    public final View switchDivider;

    @NonNull
    public final SwitchCompat appSwitch;

    /**
     * The subclass finds the seven views in the inflated layout and passes them in. Each field is
     * assigned once here and is final afterwards. _localFieldCount is the number of observable
     * fields the subclass watches.
     */
    protected NotificationsItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout appItemContainer, ImageView appIcon, TextView appLabel, ImageView iconSilent, TextView subText, View switchDivider, SwitchCompat appSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appItemContainer = appItemContainer;
        this.appIcon = appIcon;
        this.appLabel = appLabel;
        this.iconSilent = iconSilent;
        this.subText = subText;
        this.switchDivider = switchDivider;
        this.appSwitch = appSwitch;
    }

    @NonNull
    public static NotificationsItemAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NotificationsItemAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding, which is cast here to this type.
        return (NotificationsItemAppBinding) inflateInternal(inflater, R.layout.notifications_item_app, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsItemAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the row with no parent and without attaching it, as a list adapter does when it
        // creates a row and lets the list attach it later.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationsItemAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationsItemAppBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from notifications_item_app.
        return (NotificationsItemAppBinding) bind(component, view, R.layout.notifications_item_app);
    }
}
