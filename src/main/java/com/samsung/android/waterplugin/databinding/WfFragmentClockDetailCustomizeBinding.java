/*
 * Declares a tab strip and a paged view of the customize layout as public final fields, plus
 * static factories that inflate wf_fragment_clock_detail_customize or attach to a view inflated
 * from it. The binding does not link the tabs to the pages; callers must do that. Overloads
 * without a component pass the library's default one.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.heartplugin.R;

/**
 * Binding for wf_fragment_clock_detail_customize. The customize screen of a watch face: the tabs of its settings and their pages.
 */
public abstract class WfFragmentClockDetailCustomizeBinding extends ViewDataBinding {
    /**
     * A Material TabLayout, filled from slot 1.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * A ViewPager2 filled from slot 2; the binding sets no adapter on it.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Receives the two views the subclass has already cast and only stores them.
     */
    protected WfFragmentClockDetailCustomizeBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static WfFragmentClockDetailCustomizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WfFragmentClockDetailCustomizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the library returning the binding it creates for this layout id.
        return (WfFragmentClockDetailCustomizeBinding) inflateInternal(inflater, R.layout.wf_fragment_clock_detail_customize, root, attachToRoot, component);
    }

    @NonNull
    public static WfFragmentClockDetailCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component, no parent and no attach.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WfFragmentClockDetailCustomizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WfFragmentClockDetailCustomizeBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return (WfFragmentClockDetailCustomizeBinding) bind(component, view, R.layout.wf_fragment_clock_detail_customize);
    }
}
