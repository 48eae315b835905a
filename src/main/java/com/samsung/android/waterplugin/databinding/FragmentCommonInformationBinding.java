/*
 * Gives typed access to the common-information layout's message TextView. Each inflate overload
 * ends in the library's inflateInternal and each bind overload in ViewDataBinding.bind for this
 * layout, and the library creates the concrete subclass that fills the field.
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

/**
 * Binding for fragment_common_information, with the views its screen looks up.
 */
public abstract class FragmentCommonInformationBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final TextView textViewCommonMessage;

    /**
     * localFieldCount counts the observed fields in the subclass; the Impl passes 0.
     */
    protected FragmentCommonInformationBinding(Object bindingComponent, View root, int localFieldCount, TextView textViewCommonMessage) {
        super(bindingComponent, root, localFieldCount);
        this.textViewCommonMessage = textViewCommonMessage;
    }

    @NonNull
    public static FragmentCommonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root.
        return ViewDataBinding.<FragmentCommonInformationBinding>inflateInternal(inflater, R.layout.fragment_common_information, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommonInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root for the caller to place.
        return inflate(inflater, null, false);
    }

    public static FragmentCommonInformationBinding bind(@NonNull View view) {
        // Uses the default component, like the shorter inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommonInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is this layout's root.
        return (FragmentCommonInformationBinding) ViewDataBinding.bind(component, view, R.layout.fragment_common_information);
    }
}
