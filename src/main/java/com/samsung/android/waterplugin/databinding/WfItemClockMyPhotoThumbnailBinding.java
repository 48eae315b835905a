/*
 * Declares the typed binding for wf_item_clock_my_photo_thumbnail, with three views by id held as
 * final public fields. The inflate overloads end in inflateInternal with this layout's id, and the
 * bind overloads end in ViewDataBinding.bind. In both cases the result is cast to this type. Only
 * the subclass constructor assigns the fields, so callers read them but never replace them.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for wf_item_clock_my_photo_thumbnail. One picture of the crop screen's picture strip: the thumbnail, the ring of the selected one and a progress circle while it loads.
 */
public abstract class WfItemClockMyPhotoThumbnailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final View thumbnailSelected;

    @NonNull
    public final ProgressBar thumbnailProgress;

    /**
     * The parameter order is image, selection view, then progress bar, which matches slots 1 to 3
     * that the subclass pulls from its array.
     */
    protected WfItemClockMyPhotoThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailImage, View thumbnailSelected, ProgressBar thumbnailProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.thumbnailSelected = thumbnailSelected;
        this.thumbnailProgress = thumbnailProgress;
    }

    @NonNull
    public static WfItemClockMyPhotoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WfItemClockMyPhotoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // gives layout parameters, as LayoutInflater does.
        return (WfItemClockMyPhotoThumbnailBinding) inflateInternal(inflater, R.layout.wf_item_clock_my_photo_thumbnail, root, attachToRoot, component);
    }

    @NonNull
    public static WfItemClockMyPhotoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must place the returned root view into a parent
        // itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WfItemClockMyPhotoThumbnailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WfItemClockMyPhotoThumbnailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated wf_item_clock_my_photo_thumbnail, since the
        // cast expects this layout's binding back.
        return (WfItemClockMyPhotoThumbnailBinding) bind(component, view, R.layout.wf_item_clock_my_photo_thumbnail);
    }
}
