/*
 * Binds the setupwizard_google_frp_layout to typed fields for a FrameLayout, an ImageView and a
 * SeslProgressBar inside a ConstraintLayout root. bind looks up the three children in order. Once
 * all are found, it passes the root to the constructor twice, so the public rootView field and
 * getRoot return the same object.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardGoogleFrpLayoutBinding implements ViewBinding {
    /**
     * Private root returned by getRoot, set from the first constructor argument.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout frpProgressView;
    @NonNull
    public final ImageView imageWatchFace;
    @NonNull
    public final SeslProgressBar oobeFrpProgressCircle;
    /**
     * Public handle to the root layout itself. bind sets it to the same instance as rootLayout, so
     * no id lookup is made for it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private SetupwizardGoogleFrpLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frpProgressView,
            @NonNull ImageView imageWatchFace,
            @NonNull SeslProgressBar oobeFrpProgressCircle,
            @NonNull ConstraintLayout rootView2) {
        this.rootLayout = rootView;
        this.frpProgressView = frpProgressView;
        this.imageWatchFace = imageWatchFace;
        this.oobeFrpProgressCircle = oobeFrpProgressCircle;
        this.rootView = rootView2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SetupwizardGoogleFrpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardGoogleFrpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation and binding are separate steps, so a view attached through attachToParent is
        // bound exactly as a detached one would be.
        View root = inflater.inflate(R.layout.setupwizard_google_frp_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupwizardGoogleFrpLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.frp_progress_view;
        FrameLayout frpProgressView = ViewBindings.findChildViewById(rootView, id);
        if (frpProgressView != null) {
            id = R.id.image_watch_face;
            ImageView imageWatchFace = ViewBindings.findChildViewById(rootView, id);
            if (imageWatchFace != null) {
                id = R.id.oobe_frp_progress_circle;
                SeslProgressBar oobeFrpProgressCircle = ViewBindings.findChildViewById(rootView, id);
                if (oobeFrpProgressCircle != null) {
                    // Both ConstraintLayout casts apply to rootView, so a root of another type
                    // throws ClassCastException before construction.
                    return new SetupwizardGoogleFrpLayoutBinding((ConstraintLayout) rootView, frpProgressView, imageWatchFace, oobeFrpProgressCircle, (ConstraintLayout) rootView);
                }
            }
        }
        // id names the first child not found. For example, if only image_watch_face is missing,
        // the message names that id, and oobe_frp_progress_circle is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
