/*
 * Factory methods for the binding of one layout. Each inflate overload builds a new view tree from
 * the layout, and each bind overload wraps an existing one. All paths end in one of two library
 * calls that carry this layout's id, and the result is cast to this abstract type.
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
 * Binding for now_bar_detail_fragment; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class NowBarDetailFragmentBinding extends ViewDataBinding {
    /**
     * Only the concrete binding class calls this, passing a count of 0; the count is how many
     * objects the base class may observe.
     */
    protected NowBarDetailFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NowBarDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NowBarDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every other inflate overload ends here, with the default component filled in.
        return ViewDataBinding.<NowBarDetailFragmentBinding>inflateInternal(inflater, R.layout.now_bar_detail_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static NowBarDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NowBarDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NowBarDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (NowBarDetailFragmentBinding) ViewDataBinding.bind(component, view, R.layout.now_bar_detail_fragment);
    }
}
