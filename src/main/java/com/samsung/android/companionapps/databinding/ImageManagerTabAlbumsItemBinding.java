/*
 * Binds one album item of the image manager tabs: a checkbox, an image, name and count texts, a
 * text divider and a click view under a ConstraintLayout root. bind finds each required child in
 * order and throws naming the first missing id. The root doubles as the container field. Both
 * inflate overloads inflate the layout and then call bind.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ImageManagerTabAlbumsItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatCheckBox checkbox;

    /**
     * Plain View type, so any view class under click_view satisfies the lookup.
     */
    @NonNull
    public final View clickView;

    /**
     * Same object as rootView; the container is the layout's root, not a child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    /**
     * Root returned by getRoot, and the same instance as container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View, needed only to be present; the lookup places no type demand on it.
     */
    @NonNull
    public final View textdivider;

    private ImageManagerTabAlbumsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox checkbox, @NonNull View clickView,
            @NonNull ConstraintLayout container, @NonNull TextView count, @NonNull ImageView image,
            @NonNull TextView name, @NonNull View textdivider) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.clickView = clickView;
        this.container = container;
        this.count = count;
        this.image = image;
        this.name = name;
        this.textdivider = textdivider;
    }

    @NonNull
    public static ImageManagerTabAlbumsItemBinding bind(@NonNull View rootView) {
        // id tracks the last id searched, so a failure names it; if name is missing, id is
        // R.id.name and textdivider is never searched.
        int id = R.id.checkbox;
        AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
        if (checkbox != null) {
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView != null) {
                // The container comes from casting the root, not from a lookup. The cast runs
                // after the click view check but before count. A root that is not a
                // ConstraintLayout throws ClassCastException here, ahead of any missing-view error
                // for count, image, name or textdivider.
                ConstraintLayout container = (ConstraintLayout)rootView;
                id = R.id.count;
                TextView count = ViewBindings.findChildViewById(rootView, id);
                if (count != null) {
                    id = R.id.image;
                    ImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = R.id.name;
                        TextView name = ViewBindings.findChildViewById(rootView, id);
                        if (name != null) {
                            id = R.id.textdivider;
                            View textdivider = ViewBindings.findChildViewById(rootView, id);
                            if (textdivider != null) {
                                // The root is cast a second time and passed as rootView, making
                                // rootView and container one object.
                                return new ImageManagerTabAlbumsItemBinding((ConstraintLayout)rootView, checkbox, clickView, container, count, image, name, textdivider);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageManagerTabAlbumsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageManagerTabAlbumsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attachToParent set to true needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.image_manager_tab_albums_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
