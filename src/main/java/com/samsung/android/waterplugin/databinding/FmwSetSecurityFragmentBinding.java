/*
 * Gives the security-settings screen typed access to its layout: the two menu TextViews as fields
 * and an optional view-model variable. The static inflate and bind methods hand the layout to the
 * data binding library, which builds the concrete subclass. setViewModel is left to that subclass,
 * which stores the value in mViewModel and schedules a rebind; getViewModel reads the value back.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.fmw.security.FMWSetSecurityViewModel;

/**
 * Binding for fmw_set_security_fragment, with the views its screen looks up and its variable, viewModel.
 */
public abstract class FmwSetSecurityFragmentBinding extends ViewDataBinding {
    /**
     * Filled once by the constructor from the layout's lookup slots and never reassigned, so it
     * stays the same view for the binding's lifetime.
     */
    @NonNull
    public final TextView fmwSetSecurityLockWatchMenu;

    @NonNull
    public final TextView fmwSetSecurityResetWatchMenu;

    @Bindable
    protected FMWSetSecurityViewModel mViewModel;

    /**
     * localFieldCount is the number of observed fields the subclass tracks; the two views arrive
     * already resolved.
     */
    protected FmwSetSecurityFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView fmwSetSecurityLockWatchMenu, TextView fmwSetSecurityResetWatchMenu) {
        super(bindingComponent, root, localFieldCount);
        this.fmwSetSecurityLockWatchMenu = fmwSetSecurityLockWatchMenu;
        this.fmwSetSecurityResetWatchMenu = fmwSetSecurityResetWatchMenu;
    }

    /**
     * Implementations store the value and mark the binding dirty; null is accepted and leaves no
     * view model set.
     */
    public abstract void setViewModel(@Nullable FMWSetSecurityViewModel viewModel);

    @Nullable
    public FMWSetSecurityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FmwSetSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FmwSetSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout and returns its binding; attachToRoot decides whether
        // the inflated layout is added to root.
        return ViewDataBinding.<FmwSetSecurityFragmentBinding>inflateInternal(inflater, R.layout.fmw_set_security_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FmwSetSecurityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is returned detached and left for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    public static FmwSetSecurityFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FmwSetSecurityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of this layout.
        return (FmwSetSecurityFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fmw_set_security_fragment);
    }
}
