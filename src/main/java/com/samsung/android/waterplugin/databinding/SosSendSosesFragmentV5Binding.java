/*
 * Gives typed access to the nine views of the sos_send_soses_fragment_v5 layout and holds the
 * SOSSendSosesViewModelV5 variable for it. The inflate overloads build a new view tree, and bind
 * wraps one already inflated from that layout. Both take the default component unless one is
 * given. A subclass passes the views to the constructor and implements setViewModel, which fills
 * mViewModel for getViewModel to return.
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
import com.samsung.android.waterplugin.sos.v5.sendsoses.SOSSendSosesViewModelV5;

/**
 * Binding for sos_send_soses_fragment_v5, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosSendSosesFragmentV5Binding extends ViewDataBinding {
    /**
     * Nine final view fields follow, each assigned once in the constructor from the view with the
     * matching id in the layout.
     */
    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fallDetectMenuItem;

    /**
     * The count-down item here is a SettingDoubleTextItem inside its own container, unlike the
     * switch item in the V4 layout.
     */
    @NonNull
    public final LinearLayout ssCountDownItemContainer;

    @NonNull
    public final SettingDoubleTextItem ssCountDownItem;

    @NonNull
    public final SettingSingleTextItem ssMakeEmergencyCallToSingleItem;

    @NonNull
    public final SettingDoubleTextItem ssMakeEmergencyCallToDoubleItem;

    /**
     * Three fields share the SOSSettingTripleTextWithSwitchItem type with fallDetectMenuItem, so
     * they are told apart only by field name.
     */
    @NonNull
    public final SOSSettingTripleTextWithSwitchItem ssSharingEmergencyStatusSwitch;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem ssRequireSwipeToCallSwitch;

    /**
     * The warning-sound container and its switch are exposed separately, as are the count-down
     * container and its item.
     */
    @NonNull
    public final LinearLayout ssPlayWarningSoundContainer;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem ssPlayWarningSound;

    @Bindable
    protected SOSSendSosesViewModelV5 mViewModel;

    /**
     * localFieldCount gives the number of observed fields, and the subclass passes 0. Nine views
     * are stored by name, in parameter order, so a caller must not swap two arguments of the same
     * type.
     */
    protected SosSendSosesFragmentV5Binding(Object bindingComponent, View root, int localFieldCount, SOSSettingTripleTextWithSwitchItem fallDetectMenuItem, LinearLayout ssCountDownItemContainer, SettingDoubleTextItem ssCountDownItem, SettingSingleTextItem ssMakeEmergencyCallToSingleItem, SettingDoubleTextItem ssMakeEmergencyCallToDoubleItem, SOSSettingTripleTextWithSwitchItem ssSharingEmergencyStatusSwitch, SOSSettingTripleTextWithSwitchItem ssRequireSwipeToCallSwitch, LinearLayout ssPlayWarningSoundContainer, SOSSettingTripleTextWithSwitchItem ssPlayWarningSound) {
        super(bindingComponent, root, localFieldCount);
        this.fallDetectMenuItem = fallDetectMenuItem;
        this.ssCountDownItemContainer = ssCountDownItemContainer;
        this.ssCountDownItem = ssCountDownItem;
        this.ssMakeEmergencyCallToSingleItem = ssMakeEmergencyCallToSingleItem;
        this.ssMakeEmergencyCallToDoubleItem = ssMakeEmergencyCallToDoubleItem;
        this.ssSharingEmergencyStatusSwitch = ssSharingEmergencyStatusSwitch;
        this.ssRequireSwipeToCallSwitch = ssRequireSwipeToCallSwitch;
        this.ssPlayWarningSoundContainer = ssPlayWarningSoundContainer;
        this.ssPlayWarningSound = ssPlayWarningSound;
    }

    /**
     * The subclass marks the binding dirty and requests a rebind. Null clears the model.
     */
    public abstract void setViewModel(@Nullable SOSSendSosesViewModelV5 viewModel);

    /**
     * Returns null until a non-null model is set.
     */
    @Nullable
    public SOSSendSosesViewModelV5 getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default component. With a non-null root and attachToRoot true, the tree
     * is added to root. Otherwise root only supplies layout params.
     */
    @NonNull
    public static SosSendSosesFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.sos_send_soses_fragment_v5 through inflateInternal with the given
     * component, which may be null.
     */
    @NonNull
    @Deprecated
    public static SosSendSosesFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SosSendSosesFragmentV5Binding>inflateInternal(inflater, R.layout.sos_send_soses_fragment_v5, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no layout params from one.
     */
    @NonNull
    public static SosSendSosesFragmentV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps an already inflated tree of this layout with the default component.
     */
    public static SosSendSosesFragmentV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast of ViewDataBinding.bind's result requires the view to be the root of
     * sos_send_soses_fragment_v5.
     */
    @Deprecated
    public static SosSendSosesFragmentV5Binding bind(@NonNull View view, @Nullable Object component) {
        return (SosSendSosesFragmentV5Binding) ViewDataBinding.bind(component, view, R.layout.sos_send_soses_fragment_v5);
    }
}
