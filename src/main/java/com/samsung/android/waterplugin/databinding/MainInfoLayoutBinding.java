/*
 * Exposes the views of main_info_layout as public fields: two LinearLayouts, the AppBarLayout and
 * three bindings of included layouts. The constructor receives every view already resolved by its
 * subclass. It registers the customization and header bindings with setContainedBinding. The
 * static inflate and bind overloads reach the library's inflateInternal or bind with this layout's
 * resource id. They use DataBindingUtil's default component unless a component is given.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.heartplugin.R;

/**
 * Binding for the main_info_layout layout, the home screen: its app bar with the toolbar and the
 * watch header, the customisation area, and the width-limited whole and bottom-round layouts.
 */
public abstract class MainInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearLayout bottomRoundLayout;
    /**
     * setContainedBinding in the constructor ties this included layout's binding to this one, so
     * its pending bindings run through the parent.
     */
    @NonNull
    public final HomeCustomizationLayoutBinding customizationArea;
    @NonNull
    public final HomeHeaderLayoutBinding headerArea;
    @NonNull
    public final MainInfoToolbarLayoutBinding mainInfoToolbar;
    @NonNull
    public final LinearLayout wholeLayout;

    /**
     * Each view argument is already resolved from the inflated layout, so every field is assigned
     * exactly once here.
     */
    protected MainInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, LinearLayout bottomRoundLayout, HomeCustomizationLayoutBinding customizationArea,
            HomeHeaderLayoutBinding headerArea, MainInfoToolbarLayoutBinding mainInfoToolbar, LinearLayout wholeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomRoundLayout = bottomRoundLayout;
        this.customizationArea = customizationArea;
        // The nested binding now hands executePendingBindings up to this binding instead of
        // running on its own.
        setContainedBinding(this.customizationArea);
        this.headerArea = headerArea;
        setContainedBinding(this.headerArea);
        this.mainInfoToolbar = mainInfoToolbar;
        this.wholeLayout = wholeLayout;
    }

    @NonNull
    public static MainInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with no parent and no attach.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Cast to this type; inflateInternal returns the binding the library maps to
        // main_info_layout.
        return (MainInfoLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_info_layout,
                root, attachToRoot, component);
    }

    /** The view must come from the main_info_layout layout. */
    public static MainInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves through ViewDataBinding's static bind with main_info_layout's id, then casts
        // the result to this type.
        return (MainInfoLayoutBinding) bind(component, view, R.layout.main_info_layout);
    }
}
