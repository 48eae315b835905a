/*
 * Binds the image_manager_tab_picture_item layout, a ConstraintLayout row with a checkbox, a click
 * view, and an image inside a card. bind checks the children one by one and builds the binding
 * only when all of them are present. container is not looked up; it is the root itself, so
 * container and getRoot() return the same object. Both inflate overloads lead into bind, which
 * makes it the single place where the required views are checked.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ImageManagerTabPictureItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    /**
     * Typed as plain View, so any view class under the click_view ID satisfies the lookup.
     */
    @NonNull
    public final View clickView;

    /**
     * Same object as rootView, because bind fills it with a cast rather than an ID search.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CardView imageCard;

    @NonNull
    public static ImageManagerTabPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageManagerTabPictureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true, parent must be
        // non-null, because the view is added by hand below.
        View root = inflater.inflate(R.layout.image_manager_tab_picture_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ImageManagerTabPictureItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkbox, @NonNull View clickView, @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull CardView imageCard) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.clickView = clickView;
        this.container = container;
        this.image = image;
        this.imageCard = imageCard;
    }

    @NonNull
    public static ImageManagerTabPictureItemBinding bind(@NonNull View rootView) {
        int id;
        // The search order is checkbox, click_view, image, image_card. Because id is updated
        // before each search, the exception always names the earliest missing child in that order.
        missing_id: {
            id = R.id.checkbox;
            AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missing_id;
            }
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missing_id;
            }
            // The container is the root view cast, not a child lookup, so it can never cause the
            // missing-view exception. A root of another type throws ClassCastException here,
            // before image and image_card are searched.
            ConstraintLayout container = (ConstraintLayout)rootView;
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missing_id;
            }
            id = R.id.image_card;
            CardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missing_id;
            }
            return new ImageManagerTabPictureItemBinding((ConstraintLayout)rootView, checkbox, clickView, container, image, imageCard);
        }
        // Reached only through a break, with id holding the first unresolved ID. For example, it
        // holds R.id.image_card when only the card is absent.
        String missedResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedResource));
    }
}
