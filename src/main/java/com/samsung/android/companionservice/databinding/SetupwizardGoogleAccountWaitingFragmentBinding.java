/*
 * Binds the setupwizard_google_account_waiting_fragment layout to a typed object holding its root
 * ConstraintLayout, a SeslProgressBar and a TextView. inflate creates the view tree and passes it
 * to bind. bind requires both child views and throws when either is missing.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardGoogleAccountWaitingFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SeslProgressBar beforeStartAppInstallProgress;
    @NonNull
    public final TextView textFailDescription;

    private SetupwizardGoogleAccountWaitingFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SeslProgressBar beforeStartAppInstallProgress,
            @NonNull TextView textFailDescription) {
        this.rootView = rootView;
        this.beforeStartAppInstallProgress = beforeStartAppInstallProgress;
        this.textFailDescription = textFailDescription;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SetupwizardGoogleAccountWaitingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardGoogleAccountWaitingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens below. That step
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.setupwizard_google_account_waiting_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupwizardGoogleAccountWaitingFragmentBinding bind(@NonNull View rootView) {
        // The progress bar is checked first, so when both views are missing the exception names
        // before_start_app_install_progress rather than text_fail_description.
        int id = R.id.before_start_app_install_progress;
        SeslProgressBar beforeStartAppInstallProgress = ViewBindings.findChildViewById(rootView, id);
        if (beforeStartAppInstallProgress != null) {
            id = R.id.text_fail_description;
            // Reached only after the progress bar was found, so a failure from here on reports
            // text_fail_description.
            TextView textFailDescription = ViewBindings.findChildViewById(rootView, id);
            if (textFailDescription != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new SetupwizardGoogleAccountWaitingFragmentBinding((ConstraintLayout) rootView, beforeStartAppInstallProgress, textFailDescription);
            }
        }
        // Reached only when a lookup returned null, and id then identifies the view that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
