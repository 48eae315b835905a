/*
 * Gives typed access to the version-5 emergency-call layout, with the same three views as version
 * 4: a RecyclerView and the single-text and double-text custom-number rows. It also holds an
 * SSEmergencyCallViewModelV5 slot. The static factories inflate
 * R.layout.sos_send_soses_emergency_call_fragment_v5, or bind to an existing root, via
 * ViewDataBinding and cast to this type. Views are read through the public final fields, and
 * getViewModel hands back whatever the concrete subclass last stored.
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
import com.samsung.android.waterplugin.sos.v5.ssemergencycall.SSEmergencyCallViewModelV5;

/**
 * Binding for sos_send_soses_emergency_call_fragment_v5, with the views the SOS screen looks up.
 */
public abstract class SosSendSosesEmergencyCallFragmentV5Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SingleTextItemWithRadioButton emergencyCallCustomNoSingle;

    @NonNull
    public final DoubleTextItemWithRadioButton emergencyCallCustomNoDouble;

    @Bindable
    protected SSEmergencyCallViewModelV5 mViewModel;

    /**
     * Arguments arrive in bindings slot order 1 to 3; localFieldCount is 0 because the layout
     * observes nothing.
     */
    protected SosSendSosesEmergencyCallFragmentV5Binding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SingleTextItemWithRadioButton emergencyCallCustomNoSingle, DoubleTextItemWithRadioButton emergencyCallCustomNoDouble) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emergencyCallCustomNoSingle = emergencyCallCustomNoSingle;
        this.emergencyCallCustomNoDouble = emergencyCallCustomNoDouble;
    }

    /**
     * The concrete binding stores the model and fires the BR.viewModel callbacks, with no rebind
     * requested.
     */
    public abstract void setViewModel(@Nullable SSEmergencyCallViewModelV5 viewModel);

    @Nullable
    public SSEmergencyCallViewModelV5 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosSendSosesEmergencyCallFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosSendSosesEmergencyCallFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root; false leaves adding it to the caller.
        return ViewDataBinding.<SosSendSosesEmergencyCallFragmentV5Binding>inflateInternal(inflater, R.layout.sos_send_soses_emergency_call_fragment_v5, root, attachToRoot, component);
    }

    @NonNull
    public static SosSendSosesEmergencyCallFragmentV5Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    public static SosSendSosesEmergencyCallFragmentV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosSendSosesEmergencyCallFragmentV5Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of this layout.
        return (SosSendSosesEmergencyCallFragmentV5Binding) ViewDataBinding.bind(component, view, R.layout.sos_send_soses_emergency_call_fragment_v5);
    }
}
