package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

/**
 * A view binding class for {@link R.layout#drop_down_list_item}.
 * This class is an implementation of {@link ViewBinding} that holds references to the
 * {@link View}s of the layout.
 */
public final class DropDownListItemBinding implements ViewBinding {
    /**
     * Root of drop_down_list_item. bind() casts it, so the layout root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    /**
     * Inflates the DropDownListItemBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @return An initialized DropDownListItemBinding instance.
     */
    @NonNull
    public static DropDownListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the DropDownListItemBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * <p>If attachToParent is true, inflated DropDownListItemBinding is attached to the parent view.</p>
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @param parent Optional parent view.
     * @param attachToParent Whether the inflated hierarchy should be attached to parent.
     * @return An initialized DropDownListItemBinding instance.
     */
    @NonNull
    public static DropDownListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false gives correct layout params and keeps the inflated root as the
        // result.
        View root = inflater.inflate(R.layout.drop_down_list_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Gets the Root view.
     *
     * @return View rootView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private DropDownListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImage,
            @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.subTitle = subTitle;
        this.title = title;
    }

    /**
     * Binds the view.
     *
     * @param rootView Root view.
     * @return a DropDownListItemBinding instance.
     */
    @NonNull
    public static DropDownListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order check_image, sub_title, title. id holds the one being tried, so
        // only the first missing view is reported.
        missingId: {
            id = R.id.check_image;
            // Each view is searched below rootView, not on rootView itself.
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a LinearLayout.
            return new DropDownListItemBinding((LinearLayout) rootView, checkImage, subTitle, title);
        }
        // The message uses the full resource name of the first ID not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
