/*
 * Declares the nine views of the featured card layout as public final fields, along with static
 * factories that inflate wf_featured_cardview or attach to a view inflated from it. A generated
 * subclass casts the mapped views and hands them to the protected constructor in a fixed order,
 * which must match the parameter order here. The factories route through inflateInternal or bind,
 * using the default component when none is given.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.watchface.home.categorylist.util.ProgressView;

/**
 * Binding for wf_featured_cardview. The featured card: its picture and action button.
 */
public abstract class WfFeaturedCardviewBinding extends ViewDataBinding {
    /**
     * Filled from slot 1; it is a FrameLayout of its own, separate from the root FrameLayout the
     * subclass keeps in slot 0.
     */
    @NonNull
    public final FrameLayout featureCardContainer;

    /**
     * An ImageView filled from slot 2.
     */
    @NonNull
    public final ImageView featuredBg;

    /**
     * A TextView filled from slot 3; featuredDescriptionTxt, in slot 4, has the same type.
     */
    @NonNull
    public final TextView featuredTitleTxt;

    @NonNull
    public final TextView featuredDescriptionTxt;

    /**
     * Filled from slot 5; a cast failure there means the layout uses another class for action_btn.
     */
    @NonNull
    public final Button actionBtn;

    /**
     * A platform ProgressBar from slot 6, separate from downloadProgressStatus, which has the
     * app's own ProgressView type.
     */
    @NonNull
    public final ProgressBar idleSettingProgress;

    /**
     * Typed ProgressView; the subclass casts slot 7 to it, so the layout must use that class for
     * this id.
     */
    @NonNull
    public final ProgressView downloadProgressStatus;

    /**
     * A LinearLayout filled from slot 8.
     */
    @NonNull
    public final LinearLayout actionOngoingStatusLayout;

    /**
     * A TextView filled from slot 9, the last id in the subclass table.
     */
    @NonNull
    public final TextView actionOnGoingTxt;

    /**
     * Arguments arrive in slot order 1 to 9. Swapping two arguments of the same type, such as the
     * title and description TextViews, would still compile but would bind the wrong views.
     */
    protected WfFeaturedCardviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout featureCardContainer, ImageView featuredBg, TextView featuredTitleTxt, TextView featuredDescriptionTxt, Button actionBtn, ProgressBar idleSettingProgress, ProgressView downloadProgressStatus, LinearLayout actionOngoingStatusLayout, TextView actionOnGoingTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.featureCardContainer = featureCardContainer;
        this.featuredBg = featuredBg;
        this.featuredTitleTxt = featuredTitleTxt;
        this.featuredDescriptionTxt = featuredDescriptionTxt;
        this.actionBtn = actionBtn;
        this.idleSettingProgress = idleSettingProgress;
        this.downloadProgressStatus = downloadProgressStatus;
        this.actionOngoingStatusLayout = actionOngoingStatusLayout;
        this.actionOnGoingTxt = actionOnGoingTxt;
    }

    @NonNull
    public static WfFeaturedCardviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WfFeaturedCardviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the library returning the binding it creates for this layout id.
        return (WfFeaturedCardviewBinding) inflateInternal(inflater, R.layout.wf_featured_cardview, root, attachToRoot, component);
    }

    @NonNull
    public static WfFeaturedCardviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component, no parent and no attach; the caller adds the returned root to a
        // container.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WfFeaturedCardviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WfFeaturedCardviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an existing view inflated from wf_featured_cardview rather than inflating a
        // new one.
        return (WfFeaturedCardviewBinding) bind(component, view, R.layout.wf_featured_cardview);
    }
}
