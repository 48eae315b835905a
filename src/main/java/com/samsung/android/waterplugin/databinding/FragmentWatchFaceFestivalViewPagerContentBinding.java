/*
 * Abstract binding type for a page layout whose five views are exposed as public final fields.
 * Callers obtain an instance through the static inflate and bind methods, which pass the layout's
 * resource id to the library so it builds the generated Impl subclass that fills those fields.
 * Overloads without a component use DataBindingUtil's default component, and the deprecated ones
 * take the component as a plain Object.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for fragment_watch_face_festival_view_pager_content. One festival watch face page: its title, picture, a progress circle, the festival's notice and the update button.
 */
public abstract class FragmentWatchFaceFestivalViewPagerContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView watchFaceImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView festivalNotice;

    @NonNull
    public final TextView updateTextHeader;

    @NonNull
    public final ImageView updatedImage;

    /**
     * Called by the generated subclass with the views it found, in slot order 1 to 5;
     * _localFieldCount is how many observable fields that subclass watches.
     */
    protected FragmentWatchFaceFestivalViewPagerContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView watchFaceImage, ProgressBar progressBar, TextView festivalNotice, TextView updateTextHeader, ImageView updatedImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.watchFaceImage = watchFaceImage;
        this.progressBar = progressBar;
        this.festivalNotice = festivalNotice;
        this.updateTextHeader = updateTextHeader;
        this.updatedImage = updatedImage;
    }

    @NonNull
    public static FragmentWatchFaceFestivalViewPagerContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the new layout is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWatchFaceFestivalViewPagerContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the resource id makes the library create this layout's Impl
        // class.
        return (FragmentWatchFaceFestivalViewPagerContentBinding) inflateInternal(inflater, R.layout.fragment_watch_face_festival_view_pager_content, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWatchFaceFestivalViewPagerContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWatchFaceFestivalViewPagerContentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchFaceFestivalViewPagerContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWatchFaceFestivalViewPagerContentBinding) bind(component, view, R.layout.fragment_watch_face_festival_view_pager_content);
    }
}
