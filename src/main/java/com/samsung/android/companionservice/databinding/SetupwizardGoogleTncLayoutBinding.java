/*
 * Wraps the setupwizard_google_tnc_layout root in a binding that has no child view fields. inflate
 * builds the tree, and bind only checks the root for null and casts it to ConstraintLayout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionservice.R;

public final class SetupwizardGoogleTncLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SetupwizardGoogleTncLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SetupwizardGoogleTncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardGoogleTncLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setupwizard_google_tnc_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // With no children to look up, binding only wraps the inflated root.
        return bind(root);
    }

    @NonNull
    public static SetupwizardGoogleTncLayoutBinding bind(@NonNull View rootView) {
        // With no ids to look up, a null root is the only failure, reported as a
        // NullPointerException whose message is rootView.
        if (rootView != null) {
            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new SetupwizardGoogleTncLayoutBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
