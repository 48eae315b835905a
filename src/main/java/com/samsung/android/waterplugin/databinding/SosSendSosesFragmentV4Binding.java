/*
 * Gives typed access to the six views of the sos_send_soses_fragment_v4 layout and holds the
 * SOSSendSosesViewModelV4 variable for it. Instances come from the inflate overloads, which build
 * a new view tree, or from bind, which wraps a tree already inflated from that layout. Each path
 * uses the default component unless one is passed. A subclass supplies the views to the
 * constructor and implements setViewModel, which writes mViewModel for getViewModel.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;
import com.samsung.android.waterplugin.sos.v4.sendsoses.SOSSendSosesViewModelV4;

/**
 * Binding for sos_send_soses_fragment_v4, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosSendSosesFragmentV4Binding extends ViewDataBinding {
    /**
     * Six final view fields follow, each assigned once in the constructor from the view with the
     * matching id in the layout.
     */
    @NonNull
    public final SOSSettingTripleTextWithSwitchItem ssCountDownItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem ssSharingEmergencyStatusSwitch;

    /**
     * The single-text and double-text call items are distinct view types held in separate fields.
     */
    @NonNull
    public final SettingSingleTextItem ssMakeEmergencyCallToSingleItem;

    @NonNull
    public final SettingDoubleTextItem ssMakeEmergencyCallToDoubleItem;

    /**
     * The warning-sound container and the switch it holds are exposed as separate fields.
     */
    @NonNull
    public final LinearLayout ssPlayWarningSoundContainer;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem ssPlayWarningSound;

    @Bindable
    protected SOSSendSosesViewModelV4 mViewModel;

    /**
     * localFieldCount is the number of watched observable fields, and the subclass passes 0. The
     * views are stored to the fields of the same name, so argument order matters.
     */
    protected SosSendSosesFragmentV4Binding(Object bindingComponent, View root, int localFieldCount, SOSSettingTripleTextWithSwitchItem ssCountDownItem, SOSSettingTripleTextWithSwitchItem ssSharingEmergencyStatusSwitch, SettingSingleTextItem ssMakeEmergencyCallToSingleItem, SettingDoubleTextItem ssMakeEmergencyCallToDoubleItem, LinearLayout ssPlayWarningSoundContainer, SOSSettingTripleTextWithSwitchItem ssPlayWarningSound) {
        super(bindingComponent, root, localFieldCount);
        this.ssCountDownItem = ssCountDownItem;
        this.ssSharingEmergencyStatusSwitch = ssSharingEmergencyStatusSwitch;
        this.ssMakeEmergencyCallToSingleItem = ssMakeEmergencyCallToSingleItem;
        this.ssMakeEmergencyCallToDoubleItem = ssMakeEmergencyCallToDoubleItem;
        this.ssPlayWarningSoundContainer = ssPlayWarningSoundContainer;
        this.ssPlayWarningSound = ssPlayWarningSound;
    }

    /**
     * The subclass sets a dirty bit and requests a rebind. A null model is allowed.
     */
    public abstract void setViewModel(@Nullable SOSSendSosesViewModelV4 viewModel);

    /**
     * Returns null until a non-null model has been set.
     */
    @Nullable
    public SOSSendSosesViewModelV4 getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. With a non-null root and attachToRoot true, the tree is added to
     * root. Otherwise root only supplies layout params.
     */
    @NonNull
    public static SosSendSosesFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.sos_send_soses_fragment_v4 through inflateInternal with the given
     * component, which may be null.
     */
    @NonNull
    @Deprecated
    public static SosSendSosesFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SosSendSosesFragmentV4Binding>inflateInternal(inflater, R.layout.sos_send_soses_fragment_v4, root, attachToRoot, component);
    }

    /**
     * No parent and no attaching, so the root view gets no layout params from a parent.
     */
    @NonNull
    public static SosSendSosesFragmentV4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps an existing view tree from this layout with the default component.
     */
    public static SosSendSosesFragmentV4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of ViewDataBinding.bind, so the view must be the root of
     * sos_send_soses_fragment_v4.
     */
    @Deprecated
    public static SosSendSosesFragmentV4Binding bind(@NonNull View view, @Nullable Object component) {
        return (SosSendSosesFragmentV4Binding) ViewDataBinding.bind(component, view, R.layout.sos_send_soses_fragment_v4);
    }
}
