/*
 * Abstract binding type for the priority-label layout. Its static factories inflate or bind that
 * layout and return the concrete binding, and the bindable mItem holds the LayoutItem that
 * subclasses show through setItem.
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

public abstract class CompanionuiCapsuleDetailPriorityLabelBinding extends ViewDataBinding {
    /**
     * Uses the default binding component; attachToRoot decides whether the new view is added to
     * root.
     */
    @NonNull
        public static CompanionuiCapsuleDetailPriorityLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        /**
         * Inflates with no parent, so the new view is not attached anywhere.
         */
        @NonNull
        public static CompanionuiCapsuleDetailPriorityLabelBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }


        /**
         * Every inflate path ends here or in the next overload, and both pass this layout's id to
         * inflateInternal.
         */
        @Deprecated
        @NonNull
        public static CompanionuiCapsuleDetailPriorityLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<CompanionuiCapsuleDetailPriorityLabelBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_priority_label, null, false, component);
        }

        @Deprecated
        @NonNull
        public static CompanionuiCapsuleDetailPriorityLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<CompanionuiCapsuleDetailPriorityLabelBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_priority_label, root, attachToRoot, component);
        }




        /**
         * Wraps a view that is already inflated, using the default component and this layout's id.
         */
        public static CompanionuiCapsuleDetailPriorityLabelBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        /**
         * The caller's component is passed through to the base bind together with this layout's
         * id, and the result is cast to this type.
         */
        @Deprecated
        public static CompanionuiCapsuleDetailPriorityLabelBinding bind(@NonNull View view, @Nullable Object component) {
            return (CompanionuiCapsuleDetailPriorityLabelBinding) bind(component, view, CompanionUiLayoutIds.companionui_capsule_detail_priority_label);
        }

    /**
     * _localFieldCount sizes the base class's table of observed fields; the concrete binding
     * passes 0.
     */
    public CompanionuiCapsuleDetailPriorityLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

        /**
         * Implementations store the item, mark it dirty and request a rebind.
         */
        public abstract void setItem(@Nullable LayoutItem Item);

        @Nullable
        public LayoutItem getItem() {
            return mItem;
        }


    @Bindable
    protected LayoutItem mItem;
}
