/*
 * Holds the views of home_header_layout and its included disconnected binding as final fields. It
 * also supplies the static inflate and bind entry points, which all end in the library's
 * inflateInternal or bind with R.layout.home_header_layout. The subclass hands in the views from
 * its slot array through the constructor and implements setHeaderViewModel. getHeaderViewModel
 * only returns what that setter stored.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel;

/**
 * Binding for the home_header_layout layout: the pager of the connected watches' faces with its
 * swipe indicator, and the disconnected layout that takes its place while the watch is away. The
 * HeaderViewModel variable is handed on to the disconnected layout.
 */
public abstract class HomeHeaderLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HomeDisconnectedLayoutBinding disconnectContents;
    @NonNull
    public final FrameLayout disconnectLayout;
    @NonNull
    public final LinearLayout swipeIndicator;
    @NonNull
    public final FrameLayout swipeIndicatorFrame;
    @NonNull
    public final ViewPager2 watchfaceViewPager;
    @Bindable
    protected HeaderViewModel mHeaderViewModel;

    protected HomeHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HomeDisconnectedLayoutBinding disconnectContents, FrameLayout disconnectLayout, LinearLayout swipeIndicator,
            FrameLayout swipeIndicatorFrame, ViewPager2 watchfaceViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disconnectContents = disconnectContents;
        // Registers the included binding as contained in this one, so the included layout's rebind
        // requests are routed through this binding rather than scheduled on their own.
        setContainedBinding(this.disconnectContents);
        this.disconnectLayout = disconnectLayout;
        this.swipeIndicator = swipeIndicator;
        this.swipeIndicatorFrame = swipeIndicatorFrame;
        this.watchfaceViewPager = watchfaceViewPager;
    }

    public abstract void setHeaderViewModel(@Nullable HeaderViewModel headerViewModel);

    @Nullable
    public HeaderViewModel getHeaderViewModel() {
        return mHeaderViewModel;
    }

    @NonNull
    public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached; the caller adds it to a
        // container.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeHeaderLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.home_header_layout, root, attachToRoot, component);
    }

    public static HomeHeaderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (HomeHeaderLayoutBinding) bind(component, view, R.layout.home_header_layout);
    }
}
