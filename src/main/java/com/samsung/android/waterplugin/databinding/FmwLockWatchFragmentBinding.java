/*
 * Declares the data-binding type for the lock-watch screen. It holds six view references set once
 * in the constructor and a viewModel variable whose setter a concrete subclass supplies. Every
 * static inflate and bind overload funnels into ViewDataBinding with this layout id, using
 * DataBindingUtil's default component unless one is passed in, and the library chooses the
 * concrete class it builds. getViewModel returns whatever the last setViewModel stored, or null
 * before any call.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.fmw.lockwatch.FMWLockWatchViewModel;

/**
 * Binding for fmw_lock_watch_fragment, with the views its screen looks up and its variable, viewModel.
 */
public abstract class FmwLockWatchFragmentBinding extends ViewDataBinding {
    @NonNull
    public final SeslSwitchBar mainSwitchItem;

    @NonNull
    public final LinearLayout connectedView;

    @NonNull
    public final LinearLayout disconnectedView;

    @NonNull
    public final EditText editContactInfo;

    @NonNull
    public final TextView textContactInfo;

    @NonNull
    public final TextView contactInfoErrorMsg;

    @Bindable
    protected FMWLockWatchViewModel mViewModel;

    /**
     * localFieldCount is the number of observable fields the subclass tracks and goes straight to
     * ViewDataBinding; the view references are assigned after the super call.
     */
    protected FmwLockWatchFragmentBinding(Object bindingComponent, View root, int localFieldCount, SeslSwitchBar mainSwitchItem, LinearLayout connectedView, LinearLayout disconnectedView, EditText editContactInfo, TextView textContactInfo, TextView contactInfoErrorMsg) {
        super(bindingComponent, root, localFieldCount);
        this.mainSwitchItem = mainSwitchItem;
        this.connectedView = connectedView;
        this.disconnectedView = disconnectedView;
        this.editContactInfo = editContactInfo;
        this.textContactInfo = textContactInfo;
        this.contactInfoErrorMsg = contactInfoErrorMsg;
    }

    public abstract void setViewModel(@Nullable FMWLockWatchViewModel viewModel);

    @Nullable
    public FMWLockWatchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FmwLockWatchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; the four-argument overload
        // does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FmwLockWatchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding the library has registered
        // for it, honouring attachToRoot as LayoutInflater does.
        return ViewDataBinding.<FmwLockWatchFragmentBinding>inflateInternal(inflater, R.layout.fmw_lock_watch_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FmwLockWatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FmwLockWatchFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FmwLockWatchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding registered for
        // fmw_lock_watch_fragment; bind(view) reaches here with the default component.
        return (FmwLockWatchFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fmw_lock_watch_fragment);
    }
}
