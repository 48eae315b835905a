/*
 * Abstract binding for the filter-bar layout that exposes its ImageView and EditText as final
 * fields once a subclass passes them to the constructor. Each static inflate or bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the companionui_filter_bar
 * layout id. Overloads that take no component fill it in with
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public abstract class CompanionuiFilterBarBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from views the subclass finds in the inflated layout, so it is
     * fixed for the life of the binding.
     */
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final EditText filterText;

    @Deprecated
    public static CompanionuiFilterBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the companionui_filter_bar layout. component is the
        // DataBindingComponent to use.
        return (CompanionuiFilterBarBinding) ViewDataBinding.bind(component, view, CompanionUiLayoutIds.companionui_filter_bar);
    }

    @NonNull
    public static CompanionuiFilterBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, through the two-argument overload below.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiFilterBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree that already exists rather than inflating a new one, using the default
     * component.
     */
    public static CompanionuiFilterBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiFilterBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the returned root is not added to any
        // ViewGroup, so the caller must add it.
        return (CompanionuiFilterBarBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_filter_bar, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CompanionuiFilterBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to viewGroup. With false, viewGroup
        // only supplies layout parameters.
        return (CompanionuiFilterBarBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_filter_bar, viewGroup, attachToRoot, component);
    }

    /**
     * localFieldCount is the number of observed fields handed to ViewDataBinding.
     */
    public CompanionuiFilterBarBinding(Object bindingComponent, View view, int localFieldCount, ImageView deleteButton, EditText filterText) {
        super(bindingComponent, view, localFieldCount);
        this.deleteButton = deleteButton;
        this.filterText = filterText;
    }
}
