/*
 * Declares the binding for the device-specific quick-command item layout. It holds four view
 * fields set once in the constructor, a bindable item, and static bind and inflate overloads.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones, which call ViewDataBinding.bind or inflateInternal with this layout's id and
 * cast the result to this type. The concrete subclass fills the fields from its mapped views and
 * implements setItem.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.quickcommand.CommandListView;

public abstract class CompanionuiQuickCommandDeviceSpecificItemBinding extends
        ViewDataBinding {

    /**
     * Shows the command sets of the bound quick command; the shown subclass passes its list
     * through setCommandSetList.
     */
    @NonNull
    public final CommandListView quickcommandItemCommandContainer;
    /**
     * Shows the quick command name, formatted through a string resource by the subclass.
     */
    @NonNull
    public final TextView quickcommandItemQuickCommand;
    /**
     * Layout root; the subclass applies themed rounded corners to it on a full refresh.
     */
    @NonNull
    public final ConstraintLayout quickcommandItemRootView;
    /**
     * Never written by the shown subclass; it is found by view id rather than by a binding tag.
     */
    @NonNull
    public final LinearLayout quickcommandItemTextContentWrapper;
    /**
     * Null until setItem. The shown subclass expects its data to be a QuickCommand.
     */
    @Bindable
    protected LayoutItem mItem;

    /**
     * The views are stored exactly as passed, so callers must keep this parameter order. The
     * subclass passes its mapped indexes 2, 1, 0 and 3 in that order.
     */
    public CompanionuiQuickCommandDeviceSpecificItemBinding(Object bindingComponent, View root,
            int localFieldCount, CommandListView quickcommandItemCommandContainer,
            TextView quickcommandItemQuickCommand, ConstraintLayout quickcommandItemRootView,
            LinearLayout quickcommandItemTextContentWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.quickcommandItemCommandContainer = quickcommandItemCommandContainer;
        this.quickcommandItemQuickCommand = quickcommandItemQuickCommand;
        this.quickcommandItemRootView = quickcommandItemRootView;
        this.quickcommandItemTextContentWrapper = quickcommandItemTextContentWrapper;
    }

    public static CompanionuiQuickCommandDeviceSpecificItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiQuickCommandDeviceSpecificItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiQuickCommandDeviceSpecificItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the binding found for this layout id is of this type.
        return (CompanionuiQuickCommandDeviceSpecificItemBinding) bind(bindingComponent, view,
                CompanionUiLayoutIds.companionui_quick_command_device_specific_item);
    }

    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandDeviceSpecificItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Inflates the device-specific item layout under the given parent, attaching it only when
        // attachToRoot is true.
        return (CompanionuiQuickCommandDeviceSpecificItemBinding) inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_quick_command_device_specific_item, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static CompanionuiQuickCommandDeviceSpecificItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandDeviceSpecificItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false for attachToRoot, so the root's XML layout params are not
        // applied and the caller must attach the view.
        return (CompanionuiQuickCommandDeviceSpecificItemBinding) inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_quick_command_device_specific_item, null, false, bindingComponent);
    }

    /**
     * The shown implementation stores the item, sets its dirty bit, notifies BR.item observers and
     * requests a rebind.
     */
    public abstract void setItem(@Nullable LayoutItem item);

    @Nullable
    public LayoutItem getItem() {
        return mItem;
    }
}
