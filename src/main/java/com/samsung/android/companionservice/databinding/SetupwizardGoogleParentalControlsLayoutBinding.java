/*
 * Binds the setupwizard_google_parental_controls_layout to typed fields for an app bar
 * FrameLayout, a SeslProgressBar, an icon, a title TextView and a nested ConstraintLayout. inflate
 * builds the tree and passes its root to bind. bind checks the five children in a fixed order and
 * throws naming the first one that is missing.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardGoogleParentalControlsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout appBar;
    @NonNull
    public final SeslProgressBar beforeStartAppInstallProgress;
    @NonNull
    public final ImageView pageIcon;
    @NonNull
    public final TextView titleText;
    /**
     * A nested ConstraintLayout found by id under the root. It is a separate object from rootView.
     */
    @NonNull
    public final ConstraintLayout waitingLayout;

    private SetupwizardGoogleParentalControlsLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout appBar,
            @NonNull SeslProgressBar beforeStartAppInstallProgress,
            @NonNull ImageView pageIcon,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout waitingLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.beforeStartAppInstallProgress = beforeStartAppInstallProgress;
        this.pageIcon = pageIcon;
        this.titleText = titleText;
        this.waitingLayout = waitingLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SetupwizardGoogleParentalControlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardGoogleParentalControlsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout params without attaching the view, and attachment is done
        // below only when asked.
        View root = inflater.inflate(R.layout.setupwizard_google_parental_controls_layout, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupwizardGoogleParentalControlsLayoutBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so the throw below can report which view was absent.
        int id = R.id.app_bar;
        FrameLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.before_start_app_install_progress;
            SeslProgressBar beforeStartAppInstallProgress = ViewBindings.findChildViewById(rootView, id);
            if (beforeStartAppInstallProgress != null) {
                id = R.id.page_icon;
                ImageView pageIcon = ViewBindings.findChildViewById(rootView, id);
                if (pageIcon != null) {
                    id = R.id.title_text;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.waiting_layout;
                        // The view under waiting_layout must be a ConstraintLayout, or assigning
                        // it here throws ClassCastException.
                        ConstraintLayout waitingLayout = ViewBindings.findChildViewById(rootView, id);
                        if (waitingLayout != null) {
                            // The root is cast to ConstraintLayout, so a layout whose top view has
                            // another type fails here with ClassCastException.
                            return new SetupwizardGoogleParentalControlsLayoutBinding((ConstraintLayout) rootView, appBar, beforeStartAppInstallProgress, pageIcon, titleText, waitingLayout);
                        }
                    }
                }
            }
        }
        // For example, if app_bar and before_start_app_install_progress exist but page_icon does
        // not, id is R.id.page_icon and title_text and waiting_layout are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
