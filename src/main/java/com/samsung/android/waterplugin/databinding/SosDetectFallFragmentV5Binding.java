/*
 * Holds typed references to the ten views of layout sos_detect_fall_fragment_v5 and one bindable
 * view-model slot, typed as the plain androidx ViewModel. A subclass supplies the views through
 * the protected constructor and implements setViewModel; getViewModel only reads the stored field.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and DataBindingUtil.getDefaultComponent() fills in the
 * component when the caller gives none.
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
import androidx.lifecycle.ViewModel;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;

/**
 * Binding for sos_detect_fall_fragment_v5, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosDetectFallFragmentV5Binding extends ViewDataBinding {
    @NonNull
    public final SeslSwitchBar mainSwitchItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fallDetectMenuItem;

    @NonNull
    public final SettingDoubleTextItem fdWhenToDetectFallDoubleItem;

    @NonNull
    public final SettingDoubleTextItem fdCountDownItem;

    @NonNull
    public final SettingSingleTextItem fdMakeEmergencyCallToSingleItem;

    @NonNull
    public final SettingDoubleTextItem fdMakeEmergencyCallToDoubleItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fdSharingEmergencyStatusSwitch;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fdRequireSwipeToCallSwitch;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fdPlayWarningSound;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fdPlayWarningSoundWithPhone;

    @Bindable
    protected ViewModel mViewModel;

    /**
     * The parameter order must match the order in which the subclass casts its binding slots.
     * Several parameters share a type, such as the five SOSSettingTripleTextWithSwitchItem ones,
     * so swapping two of them still compiles but wires the wrong view to the field.
     */
    protected SosDetectFallFragmentV5Binding(Object bindingComponent, View root, int localFieldCount, SeslSwitchBar mainSwitchItem, SOSSettingTripleTextWithSwitchItem fallDetectMenuItem, SettingDoubleTextItem fdWhenToDetectFallDoubleItem, SettingDoubleTextItem fdCountDownItem, SettingSingleTextItem fdMakeEmergencyCallToSingleItem, SettingDoubleTextItem fdMakeEmergencyCallToDoubleItem, SOSSettingTripleTextWithSwitchItem fdSharingEmergencyStatusSwitch, SOSSettingTripleTextWithSwitchItem fdRequireSwipeToCallSwitch, SOSSettingTripleTextWithSwitchItem fdPlayWarningSound, SOSSettingTripleTextWithSwitchItem fdPlayWarningSoundWithPhone) {
        super(bindingComponent, root, localFieldCount);
        this.mainSwitchItem = mainSwitchItem;
        this.fallDetectMenuItem = fallDetectMenuItem;
        this.fdWhenToDetectFallDoubleItem = fdWhenToDetectFallDoubleItem;
        this.fdCountDownItem = fdCountDownItem;
        this.fdMakeEmergencyCallToSingleItem = fdMakeEmergencyCallToSingleItem;
        this.fdMakeEmergencyCallToDoubleItem = fdMakeEmergencyCallToDoubleItem;
        this.fdSharingEmergencyStatusSwitch = fdSharingEmergencyStatusSwitch;
        this.fdRequireSwipeToCallSwitch = fdRequireSwipeToCallSwitch;
        this.fdPlayWarningSound = fdPlayWarningSound;
        this.fdPlayWarningSoundWithPhone = fdPlayWarningSoundWithPhone;
    }

    /**
     * Accepts null, which clears the stored view model.
     */
    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same as the deprecated overload, with the process-wide default binding component.
     */
    @NonNull
    public static SosDetectFallFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosDetectFallFragmentV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here is what ties this class to its layout; inflateInternal returns
        // the binding already typed, so no cast is needed.
        return ViewDataBinding.<SosDetectFallFragmentV5Binding>inflateInternal(inflater, R.layout.sos_detect_fall_fragment_v5, root, attachToRoot, component);
    }

    @NonNull
    public static SosDetectFallFragmentV5Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached and is inflated
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * For a view already inflated from this layout; binds with the default component.
     */
    public static SosDetectFallFragmentV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosDetectFallFragmentV5Binding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from sos_detect_fall_fragment_v5
        // for the cast to hold.
        return (SosDetectFallFragmentV5Binding) ViewDataBinding.bind(component, view, R.layout.sos_detect_fall_fragment_v5);
    }
}
