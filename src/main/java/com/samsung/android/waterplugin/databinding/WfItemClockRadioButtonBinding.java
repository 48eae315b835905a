/*
 * Declares the binding type for wf_item_clock_radio_button, which has no view fields and keeps
 * only what the base class holds. Every inflate path ends in inflateInternal with this layout's
 * id, and every bind path ends in ViewDataBinding.bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), including the one-argument inflate, which goes through
 * the three-argument overload.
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
 * Binding for wf_item_clock_radio_button; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class WfItemClockRadioButtonBinding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
     */
    protected WfItemClockRadioButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static WfItemClockRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WfItemClockRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the layout is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<WfItemClockRadioButtonBinding>inflateInternal(inflater, R.layout.wf_item_clock_radio_button, root, attachToRoot, component);
    }

    @NonNull
    public static WfItemClockRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WfItemClockRadioButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WfItemClockRadioButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated wf_item_clock_radio_button, or the returned
        // binding will not be this type.
        return (WfItemClockRadioButtonBinding) ViewDataBinding.bind(component, view, R.layout.wf_item_clock_radio_button);
    }
}
