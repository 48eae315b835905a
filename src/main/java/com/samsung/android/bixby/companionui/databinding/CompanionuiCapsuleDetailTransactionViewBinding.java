/*
 * Declares the binding for a transaction row in capsule detail, with three TextViews for the
 * create date, primary text and secondary text, plus the bound LayoutItem. Every static bind or
 * inflate overload ends in ViewDataBinding with the transaction-view layout id, passing either a
 * caller-given component or DataBindingUtil's default.
 * CompanionuiCapsuleDetailTransactionViewBindingImpl supplies the views in its constructor,
 * implements setItem, and turns the item into text.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiCapsuleDetailTransactionViewBinding extends ViewDataBinding {

    /**
     * The implementation passes mapped view index 2 here and writes the formatted create date into
     * it.
     */
    @NonNull
    public final TextView assiHomeDetailTransactionCreateDate;

    /**
     * Receives mapped view index 1 and shows the primary text. Its visibility depends on whether
     * that text is empty.
     */
    @NonNull
    public final TextView assiHomeDetailTransactionPrimary;

    /**
     * Receives mapped view index 3 and shows the secondary text.
     */
    @NonNull
    public final TextView assiHomeDetailTransactionSecondary;

    /**
     * This is the item whose data the implementation casts to TransactionActivity. A click on the
     * row also reads it at that moment.
     */
    @Bindable
    protected LayoutItem mItem;

    /**
     * Parameter order matters: textView becomes the create-date view, textView2 the primary view
     * and textView3 the secondary view. The implementation passes mapped indices 2, 1 and 3 in
     * that order.
     */
    public CompanionuiCapsuleDetailTransactionViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, TextView textView2, TextView textView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assiHomeDetailTransactionCreateDate = textView;
        this.assiHomeDetailTransactionPrimary = textView2;
        this.assiHomeDetailTransactionSecondary = textView3;
    }

    /**
     * Binds an already inflated view using the default component, through the deprecated
     * two-argument form.
     */
    public static CompanionuiCapsuleDetailTransactionViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiCapsuleDetailTransactionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleDetailTransactionViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompanionuiCapsuleDetailTransactionViewBinding) ViewDataBinding.bind(component, view, CompanionUiLayoutIds.companionui_capsule_detail_transaction_view);
    }

    @NonNull
    @Deprecated
    public static CompanionuiCapsuleDetailTransactionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CompanionuiCapsuleDetailTransactionViewBinding) ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_transaction_view, root, attachToRoot, component);
    }

    @NonNull
    public static CompanionuiCapsuleDetailTransactionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompanionuiCapsuleDetailTransactionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CompanionuiCapsuleDetailTransactionViewBinding) ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_transaction_view, null, false, component);
    }

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * The implementation stores the item, marks it dirty and requests a rebind. Passing null
     * clears the texts on the next binding pass.
     */
    public abstract void setItem(@Nullable LayoutItem item);
}
