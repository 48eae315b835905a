/*
 * Binds the views of the permission_popup_item layout to typed fields: inflate builds the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the description text,
 * icon image and title text by id and builds the holder only when all three exist. getRoot returns
 * the layout root as a ConstraintLayout.
 */
package com.samsung.android.companionservice.sharedlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.sharedlib.R;

public final class PermissionPopupItemBinding implements ViewBinding {
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;

    @NonNull
    public static PermissionPopupItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the layout is built detached and never added
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PermissionPopupItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is always false here so inflate returns the new layout root rather than the
        // parent, while the parent still supplies layout params; when z is true, viewGroup must be
        // non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.permission_popup_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private PermissionPopupItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.descriptionText = textView;
        this.iconImage = imageView;
        this.titleText = textView2;
    }

    @NonNull
    public static PermissionPopupItemBinding bind(@NonNull View view) {
        // holds the id of the last looked-up view, reported if it is missing
        int id = R.id.description_text;
        // Lookups run in the order description, icon, title; the first missing view stops the
        // chain and its id names the resource in the exception message.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.icon_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.title_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The root is cast to ConstraintLayout, so a root view of another type causes
                    // a ClassCastException.
                    return new PermissionPopupItemBinding((ConstraintLayout) view, textView, imageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
