/*
 * Abstract binding for the SOS version 5 emergency call layout: the list, the two custom number
 * items and the viewModel variable. The static inflate methods inflate the layout by its resource
 * ID, and the bind methods wrap an already inflated tree. Both return the concrete binding, whose
 * constructor sets the three final fields and which implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.ui.DoubleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v5.dfemergencycall.SOSDFEmergencyCallViewModelV5;

/**
 * Binding for sos_detect_fall_emergency_call_fragment_v_5, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosDetectFallEmergencyCallFragmentV5Binding extends ViewDataBinding {
    /**
     * Final fields set once in the constructor; they stay bound to one inflated tree.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The single- and double-text items are both exposed, and nothing in the binding chooses
     * between them.
     */
    @NonNull
    public final SingleTextItemWithRadioButton emergencyCallCustomNoSingle;

    @NonNull
    public final DoubleTextItemWithRadioButton emergencyCallCustomNoDouble;

    @Bindable
    protected SOSDFEmergencyCallViewModelV5 mViewModel;

    /**
     * The subclass passes views already cast; localFieldCount reaches ViewDataBinding as is.
     */
    protected SosDetectFallEmergencyCallFragmentV5Binding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SingleTextItemWithRadioButton emergencyCallCustomNoSingle, DoubleTextItemWithRadioButton emergencyCallCustomNoDouble) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emergencyCallCustomNoSingle = emergencyCallCustomNoSingle;
        this.emergencyCallCustomNoDouble = emergencyCallCustomNoDouble;
    }

    public abstract void setViewModel(@Nullable SOSDFEmergencyCallViewModelV5 viewModel);

    @Nullable
    public SOSDFEmergencyCallViewModelV5 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosDetectFallEmergencyCallFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosDetectFallEmergencyCallFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is handed to the inflater: with a parent and true the view is added to it,
        // and with a parent and false the parent only provides layout params.
        return ViewDataBinding.<SosDetectFallEmergencyCallFragmentV5Binding>inflateInternal(inflater, R.layout.sos_detect_fall_emergency_call_fragment_v_5, root, attachToRoot, component);
    }

    @NonNull
    public static SosDetectFallEmergencyCallFragmentV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SosDetectFallEmergencyCallFragmentV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosDetectFallEmergencyCallFragmentV5Binding bind(@NonNull View view, @Nullable Object component) {
        return (SosDetectFallEmergencyCallFragmentV5Binding) ViewDataBinding.bind(component, view, R.layout.sos_detect_fall_emergency_call_fragment_v_5);
    }
}
