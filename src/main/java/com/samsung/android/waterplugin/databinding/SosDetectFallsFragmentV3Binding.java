/*
 * Holds typed references to the fourteen views of layout sos_detect_falls_fragment_v3 and one
 * bindable view-model slot, typed as the plain androidx ViewModel. The views are a ViewPager2, two
 * LinearLayout indicator parts, two ImageView indicators, a switch bar, three switch items, four
 * radio items and two LinearLayout containers. A subclass passes them to the protected constructor
 * and implements setViewModel. Each static inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and
 * DataBindingUtil.getDefaultComponent() is used when no component is given.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.widget.ViewPager2;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;

/**
 * Binding for sos_detect_falls_fragment_v3, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosDetectFallsFragmentV3Binding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 imageSlider;

    @NonNull
    public final LinearLayout fallDetectionSlideIndicator;

    @NonNull
    public final ImageView sendSosesActiveSlideIndicator01;

    @NonNull
    public final ImageView sendSosesActiveSlideIndicator02;

    @NonNull
    public final SeslSwitchBar mainSwitchItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fallDetectMenuItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem sendSosMenuItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fallDetectionSensitivityMenu;

    @NonNull
    public final SingleTextItemWithRadioButton backgroundMotionSensorItem;

    @NonNull
    public final LinearLayout fdSettingsViewV2;

    @NonNull
    public final LinearLayout fdSettingsViewV3;

    @NonNull
    public final SingleTextItemWithRadioButton fdSettingsOnAlways;

    @NonNull
    public final SingleTextItemWithRadioButton fdSettingsOnDuringPhysicalActivities;

    @NonNull
    public final SingleTextItemWithRadioButton fdSettingsOnDuringWorkouts;

    @Bindable
    protected ViewModel mViewModel;

    /**
     * The argument order must follow the slot order the subclass casts. Same-typed neighbours,
     * such as the three LinearLayout parameters or the four SingleTextItemWithRadioButton ones,
     * would still compile if swapped but would bind the wrong views.
     */
    protected SosDetectFallsFragmentV3Binding(Object bindingComponent, View root, int localFieldCount, ViewPager2 imageSlider, LinearLayout fallDetectionSlideIndicator, ImageView sendSosesActiveSlideIndicator01, ImageView sendSosesActiveSlideIndicator02, SeslSwitchBar mainSwitchItem, SOSSettingTripleTextWithSwitchItem fallDetectMenuItem, SOSSettingTripleTextWithSwitchItem sendSosMenuItem, SOSSettingTripleTextWithSwitchItem fallDetectionSensitivityMenu, SingleTextItemWithRadioButton backgroundMotionSensorItem, LinearLayout fdSettingsViewV2, LinearLayout fdSettingsViewV3, SingleTextItemWithRadioButton fdSettingsOnAlways, SingleTextItemWithRadioButton fdSettingsOnDuringPhysicalActivities, SingleTextItemWithRadioButton fdSettingsOnDuringWorkouts) {
        super(bindingComponent, root, localFieldCount);
        this.imageSlider = imageSlider;
        this.fallDetectionSlideIndicator = fallDetectionSlideIndicator;
        this.sendSosesActiveSlideIndicator01 = sendSosesActiveSlideIndicator01;
        this.sendSosesActiveSlideIndicator02 = sendSosesActiveSlideIndicator02;
        this.mainSwitchItem = mainSwitchItem;
        this.fallDetectMenuItem = fallDetectMenuItem;
        this.sendSosMenuItem = sendSosMenuItem;
        this.fallDetectionSensitivityMenu = fallDetectionSensitivityMenu;
        this.backgroundMotionSensorItem = backgroundMotionSensorItem;
        this.fdSettingsViewV2 = fdSettingsViewV2;
        this.fdSettingsViewV3 = fdSettingsViewV3;
        this.fdSettingsOnAlways = fdSettingsOnAlways;
        this.fdSettingsOnDuringPhysicalActivities = fdSettingsOnDuringPhysicalActivities;
        this.fdSettingsOnDuringWorkouts = fdSettingsOnDuringWorkouts;
    }

    /**
     * A null argument clears the stored view model.
     */
    public abstract void setViewModel(@Nullable ViewModel viewModel);

    @Nullable
    public ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosDetectFallsFragmentV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosDetectFallsFragmentV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Binds this class to sos_detect_falls_fragment_v3; the typed inflateInternal call spares
        // a cast.
        return ViewDataBinding.<SosDetectFallsFragmentV3Binding>inflateInternal(inflater, R.layout.sos_detect_falls_fragment_v3, root, attachToRoot, component);
    }

    @NonNull
    public static SosDetectFallsFragmentV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so parent layout params are not applied
        // to the root.
        return inflate(inflater, null, false);
    }

    public static SosDetectFallsFragmentV3Binding bind(@NonNull View view) {
        // For a view already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosDetectFallsFragmentV3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from sos_detect_falls_fragment_v3.
        return (SosDetectFallsFragmentV3Binding) ViewDataBinding.bind(component, view, R.layout.sos_detect_falls_fragment_v3);
    }
}
