package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenchtose.nocropper.CropperView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.heartplugin.R;

/**
 * Binding for cropimage. The crop screen: the cropper window with its borders and progress, the effect seek bar and labels, the filter and thumbnail lists, and the cancel and save buttons.
 */
public abstract class CropimageBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout cropViewContainer;

    @NonNull
    public final View cropperViewBorderBackground;

    @NonNull
    public final CropperView cropperView;

    @NonNull
    public final View cropperViewBorderCircle;

    @NonNull
    public final FrameLayout progressCropView;

    @NonNull
    public final ProgressBar progressCropBar;

    @NonNull
    public final LinearLayout seekbarTextContainer;

    @NonNull
    public final TextView effectNameTextView;

    @NonNull
    public final TextView effectRateTextView;

    @NonNull
    public final SeekBar effectSeekBar;

    @NonNull
    public final RecyclerView filterListView;

    @NonNull
    public final RecyclerView galleryImageThumbnailView;

    @NonNull
    public final View bottomContainerViewDim;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button saveBtn;

    protected CropimageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingAppBar, Toolbar toolbar, RelativeLayout relativeLayout, FrameLayout fragmentContainer, FrameLayout cropViewContainer, View cropperViewBorderBackground, CropperView cropperView, View cropperViewBorderCircle, FrameLayout progressCropView, ProgressBar progressCropBar, LinearLayout seekbarTextContainer, TextView effectNameTextView, TextView effectRateTextView, SeekBar effectSeekBar, RecyclerView filterListView, RecyclerView galleryImageThumbnailView, View bottomContainerViewDim, Button cancelBtn, Button saveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.toolbar = toolbar;
        this.relativeLayout = relativeLayout;
        this.fragmentContainer = fragmentContainer;
        this.cropViewContainer = cropViewContainer;
        this.cropperViewBorderBackground = cropperViewBorderBackground;
        this.cropperView = cropperView;
        this.cropperViewBorderCircle = cropperViewBorderCircle;
        this.progressCropView = progressCropView;
        this.progressCropBar = progressCropBar;
        this.seekbarTextContainer = seekbarTextContainer;
        this.effectNameTextView = effectNameTextView;
        this.effectRateTextView = effectRateTextView;
        this.effectSeekBar = effectSeekBar;
        this.filterListView = filterListView;
        this.galleryImageThumbnailView = galleryImageThumbnailView;
        this.bottomContainerViewDim = bottomContainerViewDim;
        this.cancelBtn = cancelBtn;
        this.saveBtn = saveBtn;
    }

    @NonNull
    public static CropimageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CropimageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CropimageBinding) inflateInternal(inflater, R.layout.cropimage, root, attachToRoot, component);
    }

    @NonNull
    public static CropimageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CropimageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CropimageBinding bind(@NonNull View view, @Nullable Object component) {
        return (CropimageBinding) bind(component, view, R.layout.cropimage);
    }
}
