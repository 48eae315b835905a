/*
 * Declares the binding for the quick-command edit max-error layout, whose variable is an
 * AppendableTextItem. Static bind and inflate overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding.bind
 * or inflateInternal with this layout's id and cast the result to this type. No view fields are
 * exposed; the concrete subclass holds its single view itself.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem;

public abstract class CompanionuiQuickCommandEditCommandMaxErrorItemBinding extends ViewDataBinding {

    /**
     * Null until setItem; getItem returns it unchanged.
     */
    @Bindable
    protected AppendableTextItem mItem;

    /**
     * localFieldCount is the number of observable fields the subclass watches; the shown subclass
     * passes 0.
     */
    public CompanionuiQuickCommandEditCommandMaxErrorItemBinding(Object bindingComponent,
            View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static CompanionuiQuickCommandEditCommandMaxErrorItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiQuickCommandEditCommandMaxErrorItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiQuickCommandEditCommandMaxErrorItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the binding found for this layout id is of this type.
        return (CompanionuiQuickCommandEditCommandMaxErrorItemBinding) bind(bindingComponent, view,
                CompanionUiLayoutIds.companionui_quick_command_edit_command_max_error_item);
    }

    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandEditCommandMaxErrorItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Inflates the max-error layout under the given parent, attaching it only when
        // attachToRoot is true.
        return (CompanionuiQuickCommandEditCommandMaxErrorItemBinding) inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_quick_command_edit_command_max_error_item, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static CompanionuiQuickCommandEditCommandMaxErrorItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandEditCommandMaxErrorItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false for attachToRoot, so the root's XML layout params are not
        // applied and the caller must attach the view.
        return (CompanionuiQuickCommandEditCommandMaxErrorItemBinding) inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_quick_command_edit_command_max_error_item, null, false,
                bindingComponent);
    }

    /**
     * The shown implementation only stores the item; it sets no dirty bit and schedules no rebind.
     */
    public abstract void setItem(@Nullable AppendableTextItem item);

    @Nullable
    public AppendableTextItem getItem() {
        return mItem;
    }
}
