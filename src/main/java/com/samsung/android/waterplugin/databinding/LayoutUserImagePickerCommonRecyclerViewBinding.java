/*
 * Provides a typed handle on layout_user_image_picker_common_recycler_view. Every inflate call
 * ends in the four-argument overload, which passes this layout's resource id to inflateInternal.
 * bind covers views the caller inflated itself. Calls that name no component fall back to
 * DataBindingUtil's default component.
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
 * Binding for layout_user_image_picker_common_recycler_view; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class LayoutUserImagePickerCommonRecyclerViewBinding extends ViewDataBinding {
    /**
     * Passes the observed-field count to the library base; the concrete binding shown passes 0.
     */
    protected LayoutUserImagePickerCommonRecyclerViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutUserImagePickerCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutUserImagePickerCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whatever binding the library maps to this resource id is returned, so the id must name
        // this layout.
        return ViewDataBinding.<LayoutUserImagePickerCommonRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_user_image_picker_common_recycler_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutUserImagePickerCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutUserImagePickerCommonRecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutUserImagePickerCommonRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The library resolves the binding by this resource id, so the view must come from that
        // layout.
        return (LayoutUserImagePickerCommonRecyclerViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_user_image_picker_common_recycler_view);
    }
}
