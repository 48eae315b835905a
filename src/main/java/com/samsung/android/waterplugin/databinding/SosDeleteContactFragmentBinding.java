/*
 * Abstract data binding type for the SOS delete-contact layout, exposing no views or variables.
 * The inflate overloads reach inflateInternal with this layout id, and the bind overloads reach
 * ViewDataBinding.bind. Both yield the concrete binding for the layout, cast to this type.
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
 * Binding for sos_delete_contact_fragment; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class SosDeleteContactFragmentBinding extends ViewDataBinding {
    /**
     * localFieldCount sizes the observed-field table; the implementation passes 0.
     */
    protected SosDeleteContactFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static SosDeleteContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless it was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosDeleteContactFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SosDeleteContactFragmentBinding>inflateInternal(inflater, R.layout.sos_delete_contact_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SosDeleteContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SosDeleteContactFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosDeleteContactFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The given layout id picks the binding that is built, so the view should come from this
        // layout.
        return (SosDeleteContactFragmentBinding) ViewDataBinding.bind(component, view, R.layout.sos_delete_contact_fragment);
    }
}
