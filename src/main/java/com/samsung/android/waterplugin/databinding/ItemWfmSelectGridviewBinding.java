/*
 * Holds direct references to the nine views with ids in one grid cell, so an adapter can set the
 * preview, border, overlay, download mark, progress and label without searching the tree. The
 * fields are final and are set once, in the protected constructor, from the array the subclass
 * builds. The static inflate and bind overloads are the public ways to get an instance, and each
 * one goes through the data binding library with this layout's id.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for item_wfm_select_gridview. One watch face of the manage grid: preview with border and overlay, download mark, progress and name.
 */
public abstract class ItemWfmSelectGridviewBinding extends ViewDataBinding {
    /**
     * Slot 1 in the subclass's id table; the fields below take slots 2 to 9 in declaration order.
     */
    @NonNull
    public final FrameLayout clockGridItemFrame;

    @NonNull
    public final FrameLayout clockImageArea;

    @NonNull
    public final ImageView clockGridItemImageviewBorder;

    @NonNull
    public final ImageView clockGridItemImageview;

    @NonNull
    public final ImageView clockGridItemImageviewOverlay;

    @NonNull
    public final ImageView syncDownloadImg;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView clockGridItemTextview;

    /**
     * Typed only as View, so callers get no widget-specific methods through it.
     */
    @NonNull
    public final View gridOverLay;

    /**
     * Each argument is stored as passed, with no null or type checks beyond the parameter types.
     */
    protected ItemWfmSelectGridviewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout clockGridItemFrame, FrameLayout clockImageArea, ImageView clockGridItemImageviewBorder, ImageView clockGridItemImageview, ImageView clockGridItemImageviewOverlay, ImageView syncDownloadImg, ProgressBar loadingProgress, TextView clockGridItemTextview, View gridOverLay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clockGridItemFrame = clockGridItemFrame;
        this.clockImageArea = clockImageArea;
        this.clockGridItemImageviewBorder = clockGridItemImageviewBorder;
        this.clockGridItemImageview = clockGridItemImageview;
        this.clockGridItemImageviewOverlay = clockGridItemImageviewOverlay;
        this.syncDownloadImg = syncDownloadImg;
        this.loadingProgress = loadingProgress;
        this.clockGridItemTextview = clockGridItemTextview;
        this.gridOverLay = gridOverLay;
    }

    @NonNull
    public static ItemWfmSelectGridviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWfmSelectGridviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds as long as the library maps this layout id to a subclass of this type.
        return (ItemWfmSelectGridviewBinding) inflateInternal(inflater, R.layout.item_wfm_select_gridview, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWfmSelectGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the XML layout parameters of the
        // root are not applied.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWfmSelectGridviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWfmSelectGridviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an item_wfm_select_gridview layout; the library resolves
        // the binding from that id.
        return (ItemWfmSelectGridviewBinding) bind(component, view, R.layout.item_wfm_select_gridview);
    }
}
