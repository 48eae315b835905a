/*
 * Gives typed access to the recipient-list layout: the contact RecyclerView, the add and delete
 * buttons, and a RecipientViewModel slot. Every static factory ends in ViewDataBinding. It either
 * inflates R.layout.sos_recipient_fragment or attaches to an existing root view, then casts the
 * result to this type. Callers reach the views through the public final fields instead of
 * findViewById. getViewModel reads back whatever the concrete subclass stored through
 * setViewModel.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.RecipientViewModel;

/**
 * Binding for sos_recipient_fragment, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosRecipientFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView sosRecipientContactList;

    @NonNull
    public final Button sosRecipientAddButton;

    @NonNull
    public final Button sosRecipientDeleteButton;

    @Bindable
    protected RecipientViewModel mViewModel;

    /**
     * The subclass supplies views it has already found in the inflated tree. It passes
     * localFieldCount 0 because the layout observes no fields.
     */
    protected SosRecipientFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView sosRecipientContactList, Button sosRecipientAddButton, Button sosRecipientDeleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.sosRecipientContactList = sosRecipientContactList;
        this.sosRecipientAddButton = sosRecipientAddButton;
        this.sosRecipientDeleteButton = sosRecipientDeleteButton;
    }

    /**
     * The concrete binding stores the model, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable RecipientViewModel viewModel);

    @Nullable
    public RecipientViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view itself.
        return ViewDataBinding.<SosRecipientFragmentBinding>inflateInternal(inflater, R.layout.sos_recipient_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SosRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SosRecipientFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosRecipientFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of this layout.
        return (SosRecipientFragmentBinding) ViewDataBinding.bind(component, view, R.layout.sos_recipient_fragment);
    }
}
