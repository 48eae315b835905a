/*
 * Declares the typed binding for the companionui_quick_command_edit_menu_layout layout. It holds a
 * bindable StateData item plus seven public AppCompatTextView references that callers can reach
 * directly: the cancel and save buttons and five menu entry labels. The subclass constructor picks
 * these views out of the inflated hierarchy and hands them to this constructor, which stores them
 * in final fields. The static inflate and bind overloads all route to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. When no component
 * is given, they fill in DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.StateData;

public abstract class CompanionuiQuickCommandEditMenuLayoutBinding extends ViewDataBinding {

    @Bindable
    protected StateData mItem;

    /**
     * The shown implementation stores the value, raises dirty bit 0x1 and requests a rebind; null
     * hides the whole menu.
     */
    public abstract void setItem(@Nullable StateData item);

    @Nullable
    public StateData getItem() {
        return mItem;
    }

    /**
     * Set once in the constructor and never reassigned. The subclass attaches a click listener to
     * this view and drives its enabled state from the item.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancelButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView menuAddToHomeButtonText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView menuDeleteButtonText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView menuEditButtonText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView menuSaveButtonText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView menuShareButtonText;

    /**
     * The subclass enables this only when the item allows saving and its state is true.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView saveButton;

    /**
     * The seven views arrive in field-declaration order, which differs from their slot order in
     * the subclass's bindings array. Argument position, not slot number, decides which field each
     * view fills.
     */
    public CompanionuiQuickCommandEditMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cancelButton, AppCompatTextView menuAddToHomeButtonText, AppCompatTextView menuDeleteButtonText, AppCompatTextView menuEditButtonText, AppCompatTextView menuSaveButtonText, AppCompatTextView menuShareButtonText, AppCompatTextView saveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.menuAddToHomeButtonText = menuAddToHomeButtonText;
        this.menuDeleteButtonText = menuDeleteButtonText;
        this.menuEditButtonText = menuEditButtonText;
        this.menuSaveButtonText = menuSaveButtonText;
        this.menuShareButtonText = menuShareButtonText;
        this.saveButton = saveButton;
    }
    @NonNull
    public static CompanionuiQuickCommandEditMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CompanionuiQuickCommandEditMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and attachToRoot false, so the inflated view stays detached from any
     * parent.
     */
    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandEditMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CompanionuiQuickCommandEditMenuLayoutBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_quick_command_edit_menu_layout, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandEditMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CompanionuiQuickCommandEditMenuLayoutBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_quick_command_edit_menu_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps an existing view hierarchy of this layout instead of inflating a new one.
     */
    public static CompanionuiQuickCommandEditMenuLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CompanionuiQuickCommandEditMenuLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CompanionuiQuickCommandEditMenuLayoutBinding)bind(bindingComponent, view, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_quick_command_edit_menu_layout);
    }
}
