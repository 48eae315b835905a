/*
 * Abstract binding for the SOS version 4 fall detection settings layout, exposing seven views and
 * the viewModel variable. Three fields share the SOSSettingTripleTextWithSwitchItem type and two
 * share SettingDoubleTextItem, so only the constructor's parameter order ties each argument to its
 * field. The static inflate and bind methods resolve this layout's resource ID to the concrete
 * binding, which passes the views in and implements setViewModel.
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
import com.samsung.android.waterplugin.sos.v4.detectfalls.FallDetectionViewModel;

/**
 * Binding for sos_detect_fall_fragment_v4, with the views the fall detection screen (SOS v4) looks
 * up and its one variable, viewModel.
 */
public abstract class SosDetectFallFragmentV4Binding extends ViewDataBinding {
    /**
     * Each view field is final and set once from the constructor argument of the same name.
     */
    @NonNull
    public final SettingDoubleTextItem fdWhenToDetectFallDoubleItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fdCountDownItem;

    /**
     * The only field typed as a plain LinearLayout; the other six are setting item views.
     */
    @NonNull
    public final LinearLayout fdPlayWarningSoundContainer;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fdPlayWarningSound;

    /**
     * Both the single- and double-text emergency call items are exposed; the binding itself
     * changes neither one's visibility.
     */
    @NonNull
    public final SettingSingleTextItem fdMakeEmergencyCallToSingleItem;

    @NonNull
    public final SettingDoubleTextItem fdMakeEmergencyCallToDoubleItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fdSharingEmergencyStatusSwitch;

    @Bindable
    protected FallDetectionViewModel mViewModel;

    protected SosDetectFallFragmentV4Binding(Object bindingComponent, View root, int localFieldCount, SettingDoubleTextItem fdWhenToDetectFallDoubleItem, SOSSettingTripleTextWithSwitchItem fdCountDownItem, LinearLayout fdPlayWarningSoundContainer, SOSSettingTripleTextWithSwitchItem fdPlayWarningSound, SettingSingleTextItem fdMakeEmergencyCallToSingleItem, SettingDoubleTextItem fdMakeEmergencyCallToDoubleItem, SOSSettingTripleTextWithSwitchItem fdSharingEmergencyStatusSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.fdWhenToDetectFallDoubleItem = fdWhenToDetectFallDoubleItem;
        this.fdCountDownItem = fdCountDownItem;
        this.fdPlayWarningSoundContainer = fdPlayWarningSoundContainer;
        this.fdPlayWarningSound = fdPlayWarningSound;
        this.fdMakeEmergencyCallToSingleItem = fdMakeEmergencyCallToSingleItem;
        this.fdMakeEmergencyCallToDoubleItem = fdMakeEmergencyCallToDoubleItem;
        this.fdSharingEmergencyStatusSwitch = fdSharingEmergencyStatusSwitch;
    }

    public abstract void setViewModel(@Nullable FallDetectionViewModel viewModel);

    @Nullable
    public FallDetectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosDetectFallFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosDetectFallFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by this layout's resource ID; with a parent and attachToRoot true, the view is
        // added to the parent.
        return ViewDataBinding.<SosDetectFallFragmentV4Binding>inflateInternal(inflater, R.layout.sos_detect_fall_fragment_v4, root, attachToRoot, component);
    }

    @NonNull
    public static SosDetectFallFragmentV4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SosDetectFallFragmentV4Binding bind(@NonNull View view) {
        // Wraps an existing tree inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosDetectFallFragmentV4Binding bind(@NonNull View view, @Nullable Object component) {
        return (SosDetectFallFragmentV4Binding) ViewDataBinding.bind(component, view, R.layout.sos_detect_fall_fragment_v4);
    }
}
