/*
 * Entry points for the dc_background_limit_checkbox_actionbar binding, holding no views or state.
 * Inflate calls with fewer arguments supply a null parent, attach false or the default component
 * and arrive at the four-argument form, which inflates through ViewDataBinding.inflateInternal.
 * bind(View) supplies the default component and casts the result of ViewDataBinding.bind. Both
 * paths use the same layout id.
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
 * Binding for dc_background_limit_checkbox_actionbar; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class DcBackgroundLimitCheckboxActionbarBinding extends ViewDataBinding {
    /**
     * localFieldCount sizes the parent's table of observed fields;
     * DcBackgroundLimitCheckboxActionbarBindingImpl passes 0.
     */
    protected DcBackgroundLimitCheckboxActionbarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DcBackgroundLimitCheckboxActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DcBackgroundLimitCheckboxActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is handed to the library unchanged; the shorter overloads always
        // pass DataBindingUtil.getDefaultComponent().
        return ViewDataBinding.<DcBackgroundLimitCheckboxActionbarBinding>inflateInternal(inflater, R.layout.dc_background_limit_checkbox_actionbar, root, attachToRoot, component);
    }

    @NonNull
    public static DcBackgroundLimitCheckboxActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DcBackgroundLimitCheckboxActionbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DcBackgroundLimitCheckboxActionbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts to this type; the library picks the implementation mapped to this layout id.
        return (DcBackgroundLimitCheckboxActionbarBinding) ViewDataBinding.bind(component, view, R.layout.dc_background_limit_checkbox_actionbar);
    }
}
