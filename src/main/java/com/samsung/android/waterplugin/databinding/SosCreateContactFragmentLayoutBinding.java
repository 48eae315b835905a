/*
 * Abstract data binding type for the SOS create-contact layout, with no views or variables of its
 * own. Each inflate overload ends in inflateInternal with this layout id, and each bind overload
 * ends in ViewDataBinding.bind. Both return the concrete binding registered for the layout.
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
 * Binding for sos_create_contact_fragment_layout; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class SosCreateContactFragmentLayoutBinding extends ViewDataBinding {
    /**
     * The implementation passes 0 for localFieldCount, since it observes no fields.
     */
    protected SosCreateContactFragmentLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static SosCreateContactFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosCreateContactFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SosCreateContactFragmentLayoutBinding>inflateInternal(inflater, R.layout.sos_create_contact_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static SosCreateContactFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching, so the root's layout parameters are not resolved against
        // a container.
        return inflate(inflater, null, false);
    }

    public static SosCreateContactFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosCreateContactFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The given layout id picks the binding that is built, so the cast holds only for a view
        // inflated from this layout.
        return (SosCreateContactFragmentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.sos_create_contact_fragment_layout);
    }
}
