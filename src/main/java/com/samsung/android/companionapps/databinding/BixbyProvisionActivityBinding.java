/*
 * Typed entry point for the bixby_provision_activity layout, exposing the layout's
 * FragmentContainerView. Every static inflate overload ends in ViewDataBinding.inflateInternal,
 * and every bind overload ends in the base bind, always with that layout's resource id. The
 * overloads without a component fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class BixbyProvisionActivityBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view that the subclass located for it.
     */
    @NonNull
    public final FragmentContainerView provisionFragmentContainer;

    @SuppressWarnings("unused")
    public BixbyProvisionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView provisionFragmentContainer) {
        // The local field count is passed through unchanged; the subclass decides how many
        // observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.provisionFragmentContainer = provisionFragmentContainer;
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_provision_activity, root, attachToRoot, component)</code>
     * @return The new created instance.
     */
    @Deprecated
    @NonNull
    public static BixbyProvisionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, the parent is used only for layout
        // parameters. The cast assumes this layout id yields this binding type.
        return (BixbyProvisionActivityBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_provision_activity, root, attachToRoot, component);
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_provision_activity, null, false, component)</code>
     * @return The new created instance.
     */
    @Deprecated
    @NonNull
    public static BixbyProvisionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Passes no parent, so the caller must add getRoot() to a view hierarchy itself.
        return (BixbyProvisionActivityBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_provision_activity, null, false, component);
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_provision_activity, null, false, component)</code>
     * @return The new created instance.
     */
    @NonNull
    public static BixbyProvisionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default component DataBindingUtil has registered, then goes through the
        // two-argument path above.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_provision_activity, root, attachToRoot, component)</code>
     * @return The new created instance.
     */
    @NonNull
    public static BixbyProvisionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use <code>DataBindingUtil.bind(root, component)</code>
     * @return The new created instance.
     */
    @Deprecated
    public static BixbyProvisionActivityBinding bind(@NonNull View root, @Nullable Object component) {
        // Binds to a view that is already inflated; it must be the root of this same layout.
        return (BixbyProvisionActivityBinding)bind(component, root, com.samsung.android.companionapps.R.layout.bixby_provision_activity);
    }

    /**
     * Use <code>DataBindingUtil.bind(root, DataBindingUtil.getDefaultComponent())</code>
     * @return The new created instance.
     */
    public static BixbyProvisionActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}
