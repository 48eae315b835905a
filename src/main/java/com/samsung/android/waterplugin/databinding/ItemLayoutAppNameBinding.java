/*
 * Abstract binding for the app-name item layout that exposes a CircleImageView and a TextView as
 * final fields. The concrete subclass passes both views to the protected constructor after it maps
 * them. The static inflate and bind overloads all route through ViewDataBinding, which inflates or
 * binds R.layout.item_layout_app_name and returns that subclass; the overloads without a component
 * use DataBindingUtil's default.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for item_layout_app_name, with the views its screen looks up.
 */
public abstract class ItemLayoutAppNameBinding extends ViewDataBinding {
    /**
     * Taken from slot 1 of the concrete subclass's binding array, which maps the
     * dial_style_complication id to that slot.
     */
    @NonNull
    public final CircleImageView dialStyleComplication;
    /**
     * Taken from slot 2 of the binding array, which maps the app_name_text id to that slot.
     */
    @NonNull
    public final TextView appNameText;

    /**
     * The view fields are final, so they must arrive through this constructor; the subclass
     * supplies them as soon as mapBindings returns.
     */
    protected ItemLayoutAppNameBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView dialStyleComplication, TextView appNameText) {
        super(bindingComponent, root, localFieldCount);
        this.dialStyleComplication = dialStyleComplication;
        this.appNameText = appNameText;
    }

    @NonNull
    public static ItemLayoutAppNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLayoutAppNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLayoutAppNameBinding>inflateInternal(inflater, R.layout.item_layout_app_name, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLayoutAppNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, through the default component.
        return inflate(inflater, null, false);
    }

    public static ItemLayoutAppNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLayoutAppNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from item_layout_app_name, because the base class
        // chooses the binding class by layout id.
        return (ItemLayoutAppNameBinding) ViewDataBinding.bind(component, view, R.layout.item_layout_app_name);
    }
}
