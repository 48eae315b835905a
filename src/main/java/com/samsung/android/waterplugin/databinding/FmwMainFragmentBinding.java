/*
 * Declares the data-binding type for the main find-my-watch screen. It exposes six views set once
 * in the constructor and a viewModel variable whose setter is left to a subclass. Each static
 * factory resolves to ViewDataBinding's inflateInternal or bind with fmw_main_fragment, using
 * DataBindingUtil's default component unless a caller passes one, and the library decides which
 * concrete class to build. getViewModel returns the model last stored by setViewModel, or null if
 * none was set.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.fmw.main.FMWMainViewModel;

/**
 * Binding for fmw_main_fragment, with the views its screen looks up and its variable, viewModel.
 */
public abstract class FmwMainFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView fmwMainDeviceName;

    @NonNull
    public final LottieAnimationView fmwMainRingingImage;

    @NonNull
    public final TextView searchingStateTextView;

    @NonNull
    public final FrameLayout fmwStartStopButtonCardFrameLayout;

    @NonNull
    public final Button fmwStartStopButton;

    @NonNull
    public final TextView fmwSetSecurityMenuItem;

    @Bindable
    protected FMWMainViewModel mViewModel;

    /**
     * The view arguments arrive already resolved by the subclass; this constructor only stores
     * them after handing localFieldCount to ViewDataBinding.
     */
    protected FmwMainFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView fmwMainDeviceName, LottieAnimationView fmwMainRingingImage, TextView searchingStateTextView, FrameLayout fmwStartStopButtonCardFrameLayout, Button fmwStartStopButton, TextView fmwSetSecurityMenuItem) {
        super(bindingComponent, root, localFieldCount);
        this.fmwMainDeviceName = fmwMainDeviceName;
        this.fmwMainRingingImage = fmwMainRingingImage;
        this.searchingStateTextView = searchingStateTextView;
        this.fmwStartStopButtonCardFrameLayout = fmwStartStopButtonCardFrameLayout;
        this.fmwStartStopButton = fmwStartStopButton;
        this.fmwSetSecurityMenuItem = fmwSetSecurityMenuItem;
    }

    /**
     * Implemented in the concrete subclass, which stores the model, marks it dirty and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable FMWMainViewModel viewModel);

    @Nullable
    public FMWMainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FmwMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component, then delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FmwMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal both inflates fmw_main_fragment and binds it, attaching to root only
        // when attachToRoot is true.
        return ViewDataBinding.<FmwMainFragmentBinding>inflateInternal(inflater, R.layout.fmw_main_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FmwMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FmwMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FmwMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding registered for fmw_main_fragment.
        return (FmwMainFragmentBinding) ViewDataBinding.bind(component, view, R.layout.fmw_main_fragment);
    }
}
