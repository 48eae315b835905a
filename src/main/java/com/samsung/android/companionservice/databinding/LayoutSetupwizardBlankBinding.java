/*
 * Binds the blank setup wizard layout, a ConstraintLayout root with one required FrameLayout image
 * container; inflate creates the view from the layout resource and delegates to bind, which
 * verifies the container and constructs the binding privately.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardBlankBinding implements ViewBinding {
    @NonNull
    public final FrameLayout imageContainer;
    /**
     * Same object as rootView_, which getRoot returns; both come from the single cast in bind.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public static LayoutSetupwizardBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutSetupwizardBlankBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, reaches bind; attaching
        // happens on the next lines instead.
        View inflate = layoutInflater.inflate(R.layout.layout_setupwizard_blank, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    private LayoutSetupwizardBlankBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView_ = constraintLayout;
        this.imageContainer = frameLayout;
        this.rootView = constraintLayout2;
    }

    @NonNull
    public static LayoutSetupwizardBlankBinding bind(@NonNull View view) {
        int id = R.id.image_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            // Throws ClassCastException if the bound view is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new LayoutSetupwizardBlankBinding(constraintLayout, frameLayout, constraintLayout);
        }
        // Only image_container can be missing here, so id is always R.id.image_container when this
        // throws.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
