/*
 * Declares the data-binding type for one recommended watch face tile. It keeps four final view
 * references that the concrete subclass supplies through the protected constructor. The static
 * inflate and bind overloads pass watchface_recommended_content_view to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which create that subclass. The forms
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for watchface_recommended_content_view. One recommended watch face: preview and name.
 */
public abstract class WatchfaceRecommendedContentViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView watchfacePreviewImage;

    @NonNull
    public final ProgressBar recommendationProgressBar;

    @NonNull
    public final TextView watchfaceTextView;

    /**
     * Fields are assigned once here and never change, so they stay tied to this inflated tile.
     */
    protected WatchfaceRecommendedContentViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout, ImageView watchfacePreviewImage, ProgressBar recommendationProgressBar, TextView watchfaceTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.watchfacePreviewImage = watchfacePreviewImage;
        this.recommendationProgressBar = recommendationProgressBar;
        this.watchfaceTextView = watchfaceTextView;
    }

    @NonNull
    public static WatchfaceRecommendedContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchfaceRecommendedContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast narrows the generic result of inflateInternal, and attachToRoot true adds the
        // tile to root.
        return (WatchfaceRecommendedContentViewBinding) inflateInternal(inflater, R.layout.watchface_recommended_content_view, root, attachToRoot, component);
    }

    @NonNull
    public static WatchfaceRecommendedContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with no parent and attach false, so the caller
        // must add getRoot() to a parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WatchfaceRecommendedContentViewBinding bind(@NonNull View view) {
        // Expects view to be the root of an already inflated tile.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WatchfaceRecommendedContentViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the result of ViewDataBinding.bind for this layout id.
        return (WatchfaceRecommendedContentViewBinding) bind(component, view, R.layout.watchface_recommended_content_view);
    }
}
