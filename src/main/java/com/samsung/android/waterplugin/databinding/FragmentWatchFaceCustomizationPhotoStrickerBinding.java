/*
 * Base binding type for the photo sticker customization layout: it holds eight child views, from
 * the outer frames down to the progress bar, text container, edit text and list, all fixed at
 * construction. A subclass constructor passes them in the same order as the fields. The inflate
 * and bind overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id, using DataBindingUtil's default component unless one is given.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;

/**
 * Binding for fragment_watch_face_customization_photo_stricker. The photo sticker tab: the sticker preview with its progress, and the sticker list.
 */
public abstract class FragmentWatchFaceCustomizationPhotoStrickerBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor; the concrete binding supplies
     * it from the slot array by its mapped index.
     */
    @NonNull
    public final FrameLayout photoSickerFrame;

    @NonNull
    public final FrameLayout upperViewLayout;

    @NonNull
    public final FrameLayout photoSickerImageFrame;

    /**
     * Typed as ImageView, so the layout element with this id must be one or the subclass's cast
     * fails.
     */
    @NonNull
    public final ImageView photoSickerImageView;

    @NonNull
    public final ProgressBar photoSickerProgressbar;

    @NonNull
    public final FrameLayout itemTextViewContainer;

    /**
     * Typed as EditText, so callers can read and change its text without a cast.
     */
    @NonNull
    public final EditText emojiEditText;

    /**
     * Typed as RecyclerView, so callers can set its adapter and layout manager without a cast.
     */
    @NonNull
    public final RecyclerView photoStickerRecyclerView;

    /**
     * Parameter order must match the order the subclass reads slots 1 to 8; swapping two of the
     * same type, such as the FrameLayouts, would compile but bind the wrong views.
     */
    protected FragmentWatchFaceCustomizationPhotoStrickerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout photoSickerFrame, FrameLayout upperViewLayout, FrameLayout photoSickerImageFrame, ImageView photoSickerImageView, ProgressBar photoSickerProgressbar, FrameLayout itemTextViewContainer, EditText emojiEditText, RecyclerView photoStickerRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoSickerFrame = photoSickerFrame;
        this.upperViewLayout = upperViewLayout;
        this.photoSickerImageFrame = photoSickerImageFrame;
        this.photoSickerImageView = photoSickerImageView;
        this.photoSickerProgressbar = photoSickerProgressbar;
        this.itemTextViewContainer = itemTextViewContainer;
        this.emojiEditText = emojiEditText;
        this.photoStickerRecyclerView = photoStickerRecyclerView;
    }

    @NonNull
    public static FragmentWatchFaceCustomizationPhotoStrickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil holds as its default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWatchFaceCustomizationPhotoStrickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout through ViewDataBinding and returns the binding it creates, cast to
        // this type; attachToRoot true adds the result under root.
        return (FragmentWatchFaceCustomizationPhotoStrickerBinding) inflateInternal(inflater, R.layout.fragment_watch_face_customization_photo_stricker, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWatchFaceCustomizationPhotoStrickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes straight to the four-argument overload with no parent, no attach and the default
        // component, skipping the three-argument one.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWatchFaceCustomizationPhotoStrickerBinding bind(@NonNull View view) {
        // Uses the default component to bind a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchFaceCustomizationPhotoStrickerBinding bind(@NonNull View view, @Nullable Object component) {
        // Matches the view to this layout by its id and casts the binding returned.
        return (FragmentWatchFaceCustomizationPhotoStrickerBinding) bind(component, view, R.layout.fragment_watch_face_customization_photo_stricker);
    }
}
