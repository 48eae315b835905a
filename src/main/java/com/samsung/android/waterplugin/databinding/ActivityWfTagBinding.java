/*
 * Abstract data binding for activity_wf_tag; it holds no views or variables of its own and serves
 * as the common type returned by inflate and bind. Callers hold this abstract type, while the
 * concrete object is one of its subclasses, among them the ones for the land and sw420dp layouts.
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
 * Binding for activity_wf_tag; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class ActivityWfTagBinding extends ViewDataBinding {
    protected ActivityWfTagBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityWfTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWfTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding created for the inflated layout, attached to root
        // only when attachToRoot is true.
        return ViewDataBinding.<ActivityWfTagBinding>inflateInternal(inflater, R.layout.activity_wf_tag, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWfTagBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the layout's root comes back detached.
        return inflate(inflater, null, false);
    }

    public static ActivityWfTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWfTagBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWfTagBinding) ViewDataBinding.bind(component, view, R.layout.activity_wf_tag);
    }
}
