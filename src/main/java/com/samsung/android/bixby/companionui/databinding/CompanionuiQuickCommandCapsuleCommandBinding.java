/*
 * Declares the binding for the quick-command capsule command layout: the item variable that the
 * concrete subclass binds, plus static bind and inflate overloads. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one. Those overloads call ViewDataBinding.bind or inflateInternal with this layout's id and
 * cast the result to this type. No view fields are declared here, so the subclass keeps its own
 * views.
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
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiQuickCommandCapsuleCommandBinding extends ViewDataBinding {

    /**
     * Bindable item, null until setItem. Subclasses write it, and getItem returns it unchanged.
     */
    @Bindable
    protected LayoutItem mItem;

    /**
     * localFieldCount is the number of observable fields the subclass watches; the shown subclass
     * passes 0.
     */
    public CompanionuiQuickCommandCapsuleCommandBinding(Object bindingComponent, View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static CompanionuiQuickCommandCapsuleCommandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiQuickCommandCapsuleCommandBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiQuickCommandCapsuleCommandBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Looks up the binding for this layout id; the cast assumes that lookup yields this type.
        return (CompanionuiQuickCommandCapsuleCommandBinding) bind(bindingComponent, view,
                CompanionUiLayoutIds.companionui_quick_command_capsule_command);
    }

    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandCapsuleCommandBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the capsule command layout under the given parent, attaching it only when
        // attachToRoot is true.
        return (CompanionuiQuickCommandCapsuleCommandBinding) inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_quick_command_capsule_command, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static CompanionuiQuickCommandCapsuleCommandBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandCapsuleCommandBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false for attachToRoot, so the root's XML layout params are not
        // applied and the caller must add the view to a hierarchy.
        return (CompanionuiQuickCommandCapsuleCommandBinding) inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_quick_command_capsule_command, null, false, bindingComponent);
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
