/*
 * Abstract data binding for the activity_esim_oobe layout, exposing no views and no variables. Its
 * static inflate and bind methods hand the work to ViewDataBinding, which creates the concrete
 * binding class for the layout. The three-argument inflate and the one-argument bind use the
 * default binding component, and the one-argument inflate also passes no parent, so the view comes
 * back unattached.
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
 * Binding for activity_esim_oobe; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class ActivityEsimOobeBinding extends ViewDataBinding {
    protected ActivityEsimOobeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityEsimOobeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEsimOobeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates its binding in one step, so the returned
        // object already holds the new root view.
        return ViewDataBinding.<ActivityEsimOobeBinding>inflateInternal(inflater, R.layout.activity_esim_oobe, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEsimOobeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEsimOobeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEsimOobeBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding class by this layout id, so the cast only holds for a view
        // inflated from activity_esim_oobe.
        return (ActivityEsimOobeBinding) ViewDataBinding.bind(component, view, R.layout.activity_esim_oobe);
    }
}
