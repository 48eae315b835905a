/*
 * Gives typed inflate and bind methods for dialog_category_watchface_stub_download_confirm and
 * nothing else. Every inflate path ends in inflateInternal with this layout id, after the shorter
 * forms fill in a null parent, attach false and the default component. Both bind forms end in
 * ViewDataBinding.bind with the same id, and the returned object is cast to this abstract type.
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
 * Binding for dialog_category_watchface_stub_download_confirm; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class DialogCategoryWatchfaceStubDownloadConfirmBinding extends ViewDataBinding {
    /**
     * Only forwards to ViewDataBinding; DialogCategoryWatchfaceStubDownloadConfirmBindingImpl
     * calls it with a localFieldCount of 0.
     */
    protected DialogCategoryWatchfaceStubDownloadConfirmBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogCategoryWatchfaceStubDownloadConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCategoryWatchfaceStubDownloadConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCategoryWatchfaceStubDownloadConfirmBinding>inflateInternal(inflater, R.layout.dialog_category_watchface_stub_download_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCategoryWatchfaceStubDownloadConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not applied from one, and the root stays
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    public static DialogCategoryWatchfaceStubDownloadConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCategoryWatchfaceStubDownloadConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCategoryWatchfaceStubDownloadConfirmBinding) ViewDataBinding.bind(component, view, R.layout.dialog_category_watchface_stub_download_confirm);
    }
}
