/*
 * Gives typed access to the version-5 countdown layout, which has the same rows as version 4 but
 * no switch bar: countDown5sec, countDown10sec, countDown20sec and the two custom rows. The static
 * factories inflate R.layout.sos_send_soses_count_down_fragment_v5, or bind to an existing root,
 * through ViewDataBinding and cast to this type. The fragment works on the public final fields
 * directly. mViewModel holds an SSCountDownViewModelV5 that the concrete class's setViewModel
 * fills and getViewModel returns.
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
import com.samsung.android.waterplugin.sos.v5.sscountdown.SSCountDownViewModelV5;

/**
 * Binding for sos_send_soses_count_down_fragment_v5, the emergency SOS countdown screen (SOS version 5): the views the screen looks up and its one variable, viewModel.
 */
public abstract class SosSendSosesCountDownFragmentV5Binding extends ViewDataBinding {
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
    protected SSCountDownViewModelV5 mViewModel;

    /**
     * Views arrive in the order of the subclass's bindings slots 1 to 5. Four of them share one
     * type, so a misordered call compiles yet binds the wrong row.
     */
    protected SosSendSosesCountDownFragmentV5Binding(Object bindingComponent, View root, int localFieldCount, SingleTextItemWithRadioButton countDown5sec, SingleTextItemWithRadioButton countDown10sec, SingleTextItemWithRadioButton countDown20sec, SingleTextItemWithRadioButton customCountdownSingle, DoubleTextItemWithRadioButton customCountdownDouble) {
        super(bindingComponent, root, localFieldCount);
        this.countDown5sec = countDown5sec;
        this.countDown10sec = countDown10sec;
        this.countDown20sec = countDown20sec;
        this.customCountdownSingle = customCountdownSingle;
        this.customCountdownDouble = customCountdownDouble;
    }

    /**
     * The concrete binding sets dirty bit 0x1 and requests a rebind; its executeBindings then only
     * clears the flags.
     */
    public abstract void setViewModel(@Nullable SSCountDownViewModelV5 viewModel);

    @Nullable
    public SSCountDownViewModelV5 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosSendSosesCountDownFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default DataBindingComponent is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosSendSosesCountDownFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is not null, it gives the inflated view its layout parameters; attachToRoot
        // decides whether the view is also added to root.
        return ViewDataBinding.<SosSendSosesCountDownFragmentV5Binding>inflateInternal(inflater, R.layout.sos_send_soses_count_down_fragment_v5, root, attachToRoot, component);
    }

    @NonNull
    public static SosSendSosesCountDownFragmentV5Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the view is left detached and has no parent's
        // layout parameters.
        return inflate(inflater, null, false);
    }

    public static SosSendSosesCountDownFragmentV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosSendSosesCountDownFragmentV5Binding bind(@NonNull View view, @Nullable Object component) {
        return (SosSendSosesCountDownFragmentV5Binding) ViewDataBinding.bind(component, view, R.layout.sos_send_soses_count_down_fragment_v5);
    }
}
