/*
 * Declares the binding for one command row of the conversation history list, exposing the two text
 * views asr and nlg and the bound row model. Creation goes through the static inflate and bind
 * overloads, each ending in inflateInternal or bind with the
 * companionui_conversation_history_command_list_item layout id. DataBindingUtil's default
 * component is used when none is given. The subclass passes both text views to the constructor and
 * implements setItem to fill them.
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

public abstract class CompanionuiConversationHistoryCommandListItemBinding extends ViewDataBinding {

    /**
     * Text view that the subclass fills with the command's getUtterance() text, hidden when that
     * text is null or empty.
     */
    @NonNull
    public final TextView asr;
    /**
     * Text view that the subclass fills with the command's getNlg() text, hidden when that text is
     * null or empty.
     */
    @NonNull
    public final TextView nlg;

    /**
     * Row model, null until setItem is called; getItem returns it unchanged.
     */
    @Bindable
    protected LayoutItem mItem;

    public CompanionuiConversationHistoryCommandListItemBinding(Object _bindingComponent,
        View _root, int _localFieldCount, TextView asr, TextView nlg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.asr = asr;
        this.nlg = nlg;
    }

    public abstract void setItem(@Nullable LayoutItem item);

    @Nullable
    public LayoutItem getItem() {
        return mItem;
    }

    @NonNull
    public static CompanionuiConversationHistoryCommandListItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiConversationHistoryCommandListItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must place the returned root
        // view.
        return ViewDataBinding
            .<CompanionuiConversationHistoryCommandListItemBinding>inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_conversation_history_command_list_item, null, false,
                component);
    }

    public static CompanionuiConversationHistoryCommandListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiConversationHistoryCommandListItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view bound with this layout's binding class.
        return (CompanionuiConversationHistoryCommandListItemBinding) bind(component, view,
            CompanionUiLayoutIds.companionui_conversation_history_command_list_item);
    }

    @NonNull
    public static CompanionuiConversationHistoryCommandListItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiConversationHistoryCommandListItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // parent, when given, supplies layout params for the root even if attachToParent is false.
        return (CompanionuiConversationHistoryCommandListItemBinding) inflateInternal(inflater,
            CompanionUiLayoutIds.companionui_conversation_history_command_list_item, parent,
            attachToParent, component);
    }
}
