/*
 * Abstract binding for the SOS version 5 fall detection countdown layout, holding its five option
 * views and the viewModel variable. The static inflate and bind methods are the way in: each goes
 * through ViewDataBinding with this layout's resource ID and yields the concrete binding. That
 * binding's constructor fills the final fields, and the subclass supplies setViewModel.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.ui.DoubleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v5.fdcountdown.SOSFDCountDownViewModelV5;

/**
 * Binding for sos_detect_fall_count_down_fragment_v5, the fall detection countdown screen (SOS version 5): the views the screen looks up and its one variable, viewModel.
 */
public abstract class SosDetectFallCountDownFragmentV5Binding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so each field stays tied to the views of one inflated
     * tree.
     */
    @NonNull
    public final SingleTextItemWithRadioButton countDown5sec;

    @NonNull
    public final SingleTextItemWithRadioButton countDown10sec;

    @NonNull
    public final SingleTextItemWithRadioButton countDown20sec;

    @NonNull
    public final SingleTextItemWithRadioButton customCountdownSingle;

    @NonNull
    public final DoubleTextItemWithRadioButton customCountdownDouble;

    @Bindable
    protected SOSFDCountDownViewModelV5 mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding unchanged and sets how many observable fields the
     * binding can track.
     */
    protected SosDetectFallCountDownFragmentV5Binding(Object bindingComponent, View root, int localFieldCount, SingleTextItemWithRadioButton countDown5sec, SingleTextItemWithRadioButton countDown10sec, SingleTextItemWithRadioButton countDown20sec, SingleTextItemWithRadioButton customCountdownSingle, DoubleTextItemWithRadioButton customCountdownDouble) {
        super(bindingComponent, root, localFieldCount);
        this.countDown5sec = countDown5sec;
        this.countDown10sec = countDown10sec;
        this.countDown20sec = countDown20sec;
        this.customCountdownSingle = customCountdownSingle;
        this.customCountdownDouble = customCountdownDouble;
    }

    public abstract void setViewModel(@Nullable SOSFDCountDownViewModelV5 viewModel);

    @Nullable
    public SOSFDCountDownViewModelV5 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosDetectFallCountDownFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosDetectFallCountDownFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent, when given, supplies layout params, and the view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<SosDetectFallCountDownFragmentV5Binding>inflateInternal(inflater, R.layout.sos_detect_fall_count_down_fragment_v5, root, attachToRoot, component);
    }

    @NonNull
    public static SosDetectFallCountDownFragmentV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one.
     */
    public static SosDetectFallCountDownFragmentV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosDetectFallCountDownFragmentV5Binding bind(@NonNull View view, @Nullable Object component) {
        return (SosDetectFallCountDownFragmentV5Binding) ViewDataBinding.bind(component, view, R.layout.sos_detect_fall_count_down_fragment_v5);
    }
}
