/*
 * Data binding type for the fall detection countdown screen. It holds the switch bar, three fixed
 * countdown options, the one-line and two-line custom countdown items, and the viewModel variable.
 * The concrete subclass passes the views in through the constructor. setViewModel is left to that
 * subclass, while getViewModel reads the stored field. inflate and bind reach ViewDataBinding with
 * this layout id and cast the result to this type.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.ui.DoubleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v4.dfcountdown.CountDownViewModel;

/**
 * Binding for sos_detect_fall_count_down_fragment_v4, the fall detection countdown screen (SOS version 4): the views the screen looks up and its one variable, viewModel.
 */
public abstract class SosDetectFallCountDownFragmentV4Binding extends ViewDataBinding {
    @NonNull
    public final SeslSwitchBar fdCountDownSwitch;

    @NonNull
    public final SingleTextItemWithRadioButton countDown5sec;

    @NonNull
    public final SingleTextItemWithRadioButton countDown10sec;

    @NonNull
    public final SingleTextItemWithRadioButton countDown20sec;

    /**
     * The custom countdown comes in two forms, with one and with two lines of text; both are
     * bound, and the binding does not choose between them.
     */
    @NonNull
    public final SingleTextItemWithRadioButton customCountdownSingle;

    @NonNull
    public final DoubleTextItemWithRadioButton customCountdownDouble;

    /**
     * Null until a view model is assigned; getViewModel returns it unchanged.
     */
    @Bindable
    protected CountDownViewModel mViewModel;

    /**
     * Stores each view as it is passed; the subclass supplies them along with localFieldCount.
     */
    protected SosDetectFallCountDownFragmentV4Binding(Object bindingComponent, View root, int localFieldCount, SeslSwitchBar fdCountDownSwitch, SingleTextItemWithRadioButton countDown5sec, SingleTextItemWithRadioButton countDown10sec, SingleTextItemWithRadioButton countDown20sec, SingleTextItemWithRadioButton customCountdownSingle, DoubleTextItemWithRadioButton customCountdownDouble) {
        super(bindingComponent, root, localFieldCount);
        this.fdCountDownSwitch = fdCountDownSwitch;
        this.countDown5sec = countDown5sec;
        this.countDown10sec = countDown10sec;
        this.countDown20sec = countDown20sec;
        this.customCountdownSingle = customCountdownSingle;
        this.customCountdownDouble = customCountdownDouble;
    }

    /**
     * Implemented by the concrete binding; its annotation allows a null argument.
     */
    public abstract void setViewModel(@Nullable CountDownViewModel viewModel);

    @Nullable
    public CountDownViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosDetectFallCountDownFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which is null unless set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosDetectFallCountDownFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SosDetectFallCountDownFragmentV4Binding>inflateInternal(inflater, R.layout.sos_detect_fall_count_down_fragment_v4, root, attachToRoot, component);
    }

    @NonNull
    public static SosDetectFallCountDownFragmentV4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SosDetectFallCountDownFragmentV4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosDetectFallCountDownFragmentV4Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id given here selects the binding that is built, so the view should come from
        // this layout.
        return (SosDetectFallCountDownFragmentV4Binding) ViewDataBinding.bind(component, view, R.layout.sos_detect_fall_count_down_fragment_v4);
    }
}
