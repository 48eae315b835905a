/*
 * Static factories for fragment_wfm_select. All inflate variants end in the four-argument form,
 * which hands inflation and construction of the concrete binding to the data binding library. The
 * bind variants attach a binding to an existing root. DataBindingUtil's default component fills in
 * when none is given.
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
 * Binding for fragment_wfm_select; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentWfmSelectBinding extends ViewDataBinding {
    /**
     * localFieldCount is the observed-field count, which is zero from the subclass.
     */
    protected FragmentWfmSelectBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentWfmSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWfmSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWfmSelectBinding>inflateInternal(inflater, R.layout.fragment_wfm_select, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWfmSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller gets a detached root to place itself.
        return inflate(inflater, null, false);
    }

    public static FragmentWfmSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWfmSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is keyed to this layout id, so view must be the root of an inflated
        // fragment_wfm_select.
        return (FragmentWfmSelectBinding) ViewDataBinding.bind(component, view, R.layout.fragment_wfm_select);
    }
}
