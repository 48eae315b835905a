/*
 * Declares the data-binding type for the reset-watch screen. It holds a reset button and the frame
 * around it, plus a viewModel variable with an abstract setter. Every inflate and bind overload
 * ends in ViewDataBinding with fmw_reset_watch_fragment, using DataBindingUtil's default component
 * when none is given. getViewModel returns the last model stored by setViewModel, or null if none
 * was stored.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.fmw.resetwatch.FMWResetWatchViewModel;

/**
 * Binding for fmw_reset_watch_fragment, with the views its screen looks up and its variable, viewModel.
 */
public abstract class FmwResetWatchFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fmeResetWatchResetButtonCardFrameLayout;

    @NonNull
    public final Button fmwResetWatchResetButton;

    @Bindable
    protected FMWResetWatchViewModel mViewModel;

    /**
     * Passes localFieldCount to ViewDataBinding and stores the two views that the subclass
     * resolved from the layout.
     */
    protected FmwResetWatchFragmentBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout fmeResetWatchResetButtonCardFrameLayout, Button fmwResetWatchResetButton) {
        super(bindingComponent, root, localFieldCount);
        this.fmeResetWatchResetButtonCardFrameLayout = fmeResetWatchResetButtonCardFrameLayout;
        this.fmwResetWatchResetButton = fmwResetWatchResetButton;
    }

    public abstract void setViewModel(@Nullable FMWResetWatchViewModel viewModel);

    @Nullable
    public FMWResetWatchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FmwResetWatchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FmwResetWatchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fmw_reset_watch_fragment and returns its binding, attaching to
        // root only when attachToRoot is true.
        return ViewDataBinding.<FmwResetWatchFragmentBinding>inflateInternal(inflater, R.layout.fmw_reset_watch_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FmwResetWatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FmwResetWatchFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FmwResetWatchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding registered for
        // fmw_reset_watch_fragment.
        return (FmwResetWatchFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fmw_reset_watch_fragment);
    }
}
