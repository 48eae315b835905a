/*
 * Binds the health setup layout to typed fields: an image container, a description text view and
 * the ConstraintLayout root. inflate builds the tree and passes it to bind. bind resolves both
 * children by id and returns a holder, or throws an exception naming the first missing id.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardHealthBinding implements ViewBinding {
    @NonNull
    public final FrameLayout imageContainer;

    /**
     * Returned by getRoot. It holds the same object as the public rootView field.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textHealthDesc;

    private LayoutSetupwizardHealthBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout imageContainer, @NonNull ConstraintLayout rootView,
            @NonNull TextView textHealthDesc) {
        this.root = root;
        this.imageContainer = imageContainer;
        this.rootView = rootView;
        this.textHealthDesc = textHealthDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutSetupwizardHealthBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; attaching happens through addView, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_setupwizard_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardHealthBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.image_container;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            // The root is cast rather than looked up. This throws ClassCastException if the top
            // view is not a ConstraintLayout, and it does so before text_health_desc is checked.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            id = R.id.text_health_desc;
            TextView textHealthDesc = ViewBindings.findChildViewById(rootView, id);
            if (textHealthDesc == null) {
                break missingId;
            }

            // The same root is passed twice: as the private root and as the public rootView.
            return new LayoutSetupwizardHealthBinding((ConstraintLayout) rootView, imageContainer,
                    rootView_, textHealthDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
