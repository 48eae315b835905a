/*
 * Base binding for the category_contents_view_heart layout, with no child view fields. Its static
 * methods inflate the layout or attach to an existing view through the data-binding runtime, which
 * builds the concrete subclass.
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
 * Binding for category_contents_view_heart; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class CategoryContentsViewHeartBinding extends ViewDataBinding {
    /**
     * localFieldCount is passed straight to the base class; the subclass passes 0.
     */
    protected CategoryContentsViewHeartBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CategoryContentsViewHeartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryContentsViewHeartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every binding made here is for category_contents_view_heart.
        return ViewDataBinding.<CategoryContentsViewHeartBinding>inflateInternal(inflater, R.layout.category_contents_view_heart, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryContentsViewHeartBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static CategoryContentsViewHeartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryContentsViewHeartBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning this type for the fixed layout id.
        return (CategoryContentsViewHeartBinding) ViewDataBinding.bind(component, view, R.layout.category_contents_view_heart);
    }
}
