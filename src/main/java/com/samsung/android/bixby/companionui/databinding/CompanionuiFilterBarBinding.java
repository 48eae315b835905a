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

/**
 * Binding for the companionui_filter_bar layout. The concrete subclass fills deleteButton and
 * filterText from the inflated views, and neither is reassigned afterwards.
 */
public abstract class CompanionuiFilterBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final EditText filterText;

    @Deprecated
    public static CompanionuiFilterBarBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must come from the companionui_filter_bar layout. obj is the
        // DataBindingComponent to use.
        return (CompanionuiFilterBarBinding) ViewDataBinding.bind(obj, view, CompanionUiLayoutIds.companionui_filter_bar);
    }

    @NonNull
    public static CompanionuiFilterBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiFilterBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static CompanionuiFilterBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiFilterBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (CompanionuiFilterBarBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_filter_bar, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static CompanionuiFilterBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (CompanionuiFilterBarBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_filter_bar, viewGroup, z, obj);
    }

    /**
     * i is the number of observed fields handed to ViewDataBinding.
     */
    public CompanionuiFilterBarBinding(Object obj, View view, int i, ImageView imageView, EditText editText) {
        super(obj, view, i);
        this.deleteButton = imageView;
        this.filterText = editText;
    }
}
