/*
 * Binds the single TextView of the layout_setupwizard_privacy_disclosure layout. The inflate
 * methods build the view tree and pass its root to bind. bind looks up the privacy_disclosure view
 * and throws with its resource name if it is absent. Otherwise it returns an object whose two root
 * fields hold the same ConstraintLayout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardPrivacyDisclosureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final TextView privacyDisclosure;

    @NonNull
    public final ConstraintLayout rootView;

    private LayoutSetupwizardPrivacyDisclosureBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView privacyDisclosure, @NonNull ConstraintLayout rootView2) {
        // Both root fields receive the same object from bind. getRoot returns this one.
        this.rootView_ = rootView;
        this.privacyDisclosure = privacyDisclosure;
        this.rootView = rootView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutSetupwizardPrivacyDisclosureBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardPrivacyDisclosureBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below. If attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_setupwizard_privacy_disclosure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardPrivacyDisclosureBinding bind(@NonNull View rootView) {
        // With only one required view, no labeled block is needed. The failure is thrown directly
        // in the null branch.
        int id = R.id.privacy_disclosure;
        TextView privacyDisclosure = ViewBindings.findChildViewById(rootView, id);
        if (privacyDisclosure == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast runs only after the text view is found. A root of another class throws a
        // ClassCastException here.
        return new LayoutSetupwizardPrivacyDisclosureBinding((ConstraintLayout) rootView,
                privacyDisclosure, (ConstraintLayout) rootView);
    }
}
