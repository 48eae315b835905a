package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the progress view layout, which has no variables and no observed fields.
 */
public abstract class BixbyProgressViewBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    public BixbyProgressViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_progress_view, root, attachToRoot, component)</code>
     * @return The new created instance.
     */
    @Deprecated
    @NonNull
    public static BixbyProgressViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal looks up the binding by layout id, so the cast holds only for
        // bixby_progress_view.
        return (BixbyProgressViewBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_progress_view, root, attachToRoot, component);
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_progress_view, null, false, component)</code>
     * @return The new created instance.
     */
    @Deprecated
    @NonNull
    public static BixbyProgressViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated view unattached.
        return (BixbyProgressViewBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.companionapps.R.layout.bixby_progress_view, null, false, component);
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_progress_view, null, false, component)</code>
     * @return The new created instance.
     */
    @NonNull
    public static BixbyProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the deprecated overload, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use <code>DataBindingUtil.inflate(inflater, com.samsung.android.companionapps.R.layout.bixby_progress_view, root, attachToRoot, component)</code>
     * @return The new created instance.
     */
    @NonNull
    public static BixbyProgressViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use <code>DataBindingUtil.bind(root, component)</code>
     * @return The new created instance.
     */
    @Deprecated
    public static BixbyProgressViewBinding bind(@NonNull View root, @Nullable Object component) {
        // root must be the top view of bixby_progress_view for the cast to hold.
        return (BixbyProgressViewBinding)bind(component, root, com.samsung.android.companionapps.R.layout.bixby_progress_view);
    }

    /**
     * Use <code>DataBindingUtil.bind(root, DataBindingUtil.getDefaultComponent())</code>
     * @return The new created instance.
     */
    public static BixbyProgressViewBinding bind(@NonNull View root) {
        // Same as bind with a component, using the default one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
}
