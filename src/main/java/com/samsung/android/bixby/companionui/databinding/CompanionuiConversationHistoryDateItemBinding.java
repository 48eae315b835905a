/*
 * Declares the binding for the date header row of the conversation history list. It exposes the
 * date text view and a StateDataItem model rather than the LayoutItem used by the command rows.
 * The static inflate and bind overloads resolve against the
 * companionui_conversation_history_date_item layout id, and those without a component pass
 * DataBindingUtil's default one. setItem is abstract, so a subclass fills the date view and
 * schedules its refresh.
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
import com.samsung.android.bixby.companionui.widget.base.StateDataItem;

public abstract class CompanionuiConversationHistoryDateItemBinding extends ViewDataBinding {

    /**
     * Date text view passed in by the subclass constructor. It is final, so it stays the same view
     * for the binding's life.
     */
    @NonNull
    public final TextView assistanthomeConversationHistoryDate;

    /**
     * Row model, null until a subclass sets it; getItem returns it unchanged.
     */
    @Bindable
    protected StateDataItem mItem;

    public CompanionuiConversationHistoryDateItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView assistanthomeConversationHistoryDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assistanthomeConversationHistoryDate = assistanthomeConversationHistoryDate;
    }

    public abstract void setItem(@Nullable StateDataItem item);

    @Nullable
    public StateDataItem getItem() {
        return mItem;
    }

    @NonNull
    public static CompanionuiConversationHistoryDateItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiConversationHistoryDateItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<CompanionuiConversationHistoryDateItemBinding>inflateInternal(
            inflater, CompanionUiLayoutIds.companionui_conversation_history_date_item, null, false,
            component);
    }

    public static CompanionuiConversationHistoryDateItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiConversationHistoryDateItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when the binding found for the view is of this class, that is, when
        // the view came from the date item layout.
        return (CompanionuiConversationHistoryDateItemBinding) bind(component, view,
            CompanionUiLayoutIds.companionui_conversation_history_date_item);
    }

    @NonNull
    public static CompanionuiConversationHistoryDateItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiConversationHistoryDateItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // parent, when given, supplies layout params for the root even when attachToParent is
        // false.
        return (CompanionuiConversationHistoryDateItemBinding) inflateInternal(inflater,
            CompanionUiLayoutIds.companionui_conversation_history_date_item, parent, attachToParent,
            component);
    }
}
