/*
 * Gives typed access to the views of the sos_send_soses_fragment_v3 layout and holds the
 * SendSosesViewModelV3 variable for it. Callers get an instance from one of the inflate overloads,
 * which build the view tree, or from bind, which wraps a tree already built from that layout. Both
 * paths use the default component unless one is passed. A subclass fills every view field through
 * the constructor and implements setViewModel, which stores into mViewModel for getViewModel to
 * read back.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v3.sendsoses.SendSosesViewModelV3;

/**
 * Binding for sos_send_soses_fragment_v3, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosSendSosesFragmentV3Binding extends ViewDataBinding {
    /**
     * Nine final view fields follow, each assigned once in the constructor from the view with the
     * matching id in the layout.
     */
    @NonNull
    public final ViewPager2 sendSosImageSlider;

    @NonNull
    public final LinearLayout sendSosSlideIndicator;

    /**
     * The two indicator image views sit alongside the slide indicator container and the pager
     * above them.
     */
    @NonNull
    public final ImageView sendSosesActiveSlideIndicator01;

    @NonNull
    public final ImageView sendSosesActiveSlideIndicator02;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem sendSosesCountDownSwitch;

    @NonNull
    public final TextView sosHomeKeyPressText;

    @NonNull
    public final LinearLayout sosHomeKeyPressFullView;

    /**
     * The two radio-button items share one type, so they are told apart only by field name.
     */
    @NonNull
    public final SingleTextItemWithRadioButton homeKeyPress3;

    @NonNull
    public final SingleTextItemWithRadioButton homeKeyPress4;

    @Bindable
    protected SendSosesViewModelV3 mViewModel;

    /**
     * localFieldCount is the number of observable fields the binding watches, and the subclass
     * passes 0. Each view argument is stored to the field of the same name, so callers must keep
     * the parameter order.
     */
    protected SosSendSosesFragmentV3Binding(Object bindingComponent, View root, int localFieldCount, ViewPager2 sendSosImageSlider, LinearLayout sendSosSlideIndicator, ImageView sendSosesActiveSlideIndicator01, ImageView sendSosesActiveSlideIndicator02, SOSSettingTripleTextWithSwitchItem sendSosesCountDownSwitch, TextView sosHomeKeyPressText, LinearLayout sosHomeKeyPressFullView, SingleTextItemWithRadioButton homeKeyPress3, SingleTextItemWithRadioButton homeKeyPress4) {
        super(bindingComponent, root, localFieldCount);
        this.sendSosImageSlider = sendSosImageSlider;
        this.sendSosSlideIndicator = sendSosSlideIndicator;
        this.sendSosesActiveSlideIndicator01 = sendSosesActiveSlideIndicator01;
        this.sendSosesActiveSlideIndicator02 = sendSosesActiveSlideIndicator02;
        this.sendSosesCountDownSwitch = sendSosesCountDownSwitch;
        this.sosHomeKeyPressText = sosHomeKeyPressText;
        this.sosHomeKeyPressFullView = sosHomeKeyPressFullView;
        this.homeKeyPress3 = homeKeyPress3;
        this.homeKeyPress4 = homeKeyPress4;
    }

    /**
     * The subclass also marks the binding dirty and requests a rebind here. Null is accepted and
     * clears the model.
     */
    public abstract void setViewModel(@Nullable SendSosesViewModelV3 viewModel);

    /**
     * Returns null until setViewModel is called with a non-null model, and again after it is
     * called with null.
     */
    @Nullable
    public SendSosesViewModelV3 getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument form with the default component. With a non-null root and
     * attachToRoot true, the new tree is added to root. With attachToRoot false, root only
     * supplies layout params.
     */
    @NonNull
    public static SosSendSosesFragmentV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.sos_send_soses_fragment_v3 through inflateInternal with the given
     * component, which may be null.
     */
    @NonNull
    @Deprecated
    public static SosSendSosesFragmentV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SosSendSosesFragmentV3Binding>inflateInternal(inflater, R.layout.sos_send_soses_fragment_v3, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no layout params from a
     * parent.
     */
    @NonNull
    public static SosSendSosesFragmentV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component. The view should
     * be that layout's root.
     */
    public static SosSendSosesFragmentV3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the view and this layout's id to ViewDataBinding.bind and casts the result, so the
     * view must come from sos_send_soses_fragment_v3.
     */
    @Deprecated
    public static SosSendSosesFragmentV3Binding bind(@NonNull View view, @Nullable Object component) {
        return (SosSendSosesFragmentV3Binding) ViewDataBinding.bind(component, view, R.layout.sos_send_soses_fragment_v3);
    }
}
