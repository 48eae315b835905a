/*
 * Typed handle on layout_user_style_photo_item. The inflate overloads funnel into inflateInternal
 * with this resource id, and the bind overloads wrap a view inflated earlier. The default
 * component from DataBindingUtil is used unless one is passed.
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
 * Binding for layout_user_style_photo_item; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class LayoutUserStylePhotoItemBinding extends ViewDataBinding {
    /**
     * Forwards the observed-field count to the library base; the concrete binding here passes 0.
     */
    protected LayoutUserStylePhotoItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutUserStylePhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutUserStylePhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library builds the binding mapped to this resource id, so it must be this layout's
        // id.
        return ViewDataBinding.<LayoutUserStylePhotoItemBinding>inflateInternal(inflater, R.layout.layout_user_style_photo_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutUserStylePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The root returns without a parent, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    public static LayoutUserStylePhotoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutUserStylePhotoItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutUserStylePhotoItemBinding) ViewDataBinding.bind(component, view, R.layout.layout_user_style_photo_item);
    }
}
