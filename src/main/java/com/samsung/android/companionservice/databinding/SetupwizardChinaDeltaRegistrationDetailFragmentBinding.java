/*
 * Inflates the registration-detail layout and binds its back button, action bar row and legal
 * description text. The inflate overloads both route the inflated root into bind, which looks up
 * the three children in sequence and throws a NullPointerException naming the first absent id. A
 * binding is only created after all three lookups succeed, so none of its fields is null.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardChinaDeltaRegistrationDetailFragmentBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout detailActionbarLayout;
    @NonNull
    public final TextView registrationLegalDescription;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static SetupwizardChinaDeltaRegistrationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and no attach, so the root is left unattached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardChinaDeltaRegistrationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached on purpose; attaching happens in the next step only when requested,
        // and then requires a non-null parent.
        View root = inflater.inflate(R.layout.setupwizard_china_delta_registration_detail_fragment, parent, false);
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

    private SetupwizardChinaDeltaRegistrationDetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout detailActionbarLayout, @NonNull TextView registrationLegalDescription) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.detailActionbarLayout = detailActionbarLayout;
        this.registrationLegalDescription = registrationLegalDescription;
    }

    @NonNull
    public static SetupwizardChinaDeltaRegistrationDetailFragmentBinding bind(@NonNull View rootView) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_button);
        // Three nested lookups in the order back_button, detail_actionbar_layout,
        // registration_legal_description; id is reassigned before each one.
        if (backButton != null) {
            id = R.id.detail_actionbar_layout;
            LinearLayout detailActionbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.detail_actionbar_layout);
            if (detailActionbarLayout != null) {
                id = R.id.registration_legal_description;
                TextView registrationLegalDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.registration_legal_description);
                if (registrationLegalDescription != null) {
                    // The root must be a ConstraintLayout or this cast throws ClassCastException.
                    return new SetupwizardChinaDeltaRegistrationDetailFragmentBinding((ConstraintLayout) rootView, backButton, detailActionbarLayout, registrationLegalDescription);
                }
            }
        }
        // Example: back_button found and detail_actionbar_layout missing leaves id at
        // R.id.detail_actionbar_layout, which is the resource named in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
