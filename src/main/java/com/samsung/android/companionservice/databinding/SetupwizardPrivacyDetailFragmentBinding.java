/*
 * Binds the setupwizard_privacy_detail_fragment layout to typed fields for its back button, title
 * and description text, scroll view, frame layout, action bar, action bar title and icon. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up all eight
 * children in a fixed order and builds the binding only if every one is found. Otherwise it
 * throws, naming the first missing id. Fields are final and set once in the private constructor.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardPrivacyDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView contentDesc;
    @NonNull
    public final TextView contentTitle;
    @NonNull
    public final ScrollView legalStatementScrollview;
    @NonNull
    public final FrameLayout parentLayout;
    @NonNull
    public final LinearLayout privacyDetailActionbarLayout;
    @NonNull
    public final TextView privacyDetailActionbarTitle;
    /**
     * Icon found under privacy_detail_icon, which is checked last in bind.
     */
    @NonNull
    public final ImageView privacyDetailIcon;

    /**
     * Private, so every instance comes from bind after all eight views were found.
     */
    private SetupwizardPrivacyDetailFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull TextView contentDesc,
            @NonNull TextView contentTitle,
            @NonNull ScrollView legalStatementScrollview,
            @NonNull FrameLayout parentLayout,
            @NonNull LinearLayout privacyDetailActionbarLayout,
            @NonNull TextView privacyDetailActionbarTitle,
            @NonNull ImageView privacyDetailIcon) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentDesc = contentDesc;
        this.contentTitle = contentTitle;
        this.legalStatementScrollview = legalStatementScrollview;
        this.parentLayout = parentLayout;
        this.privacyDetailActionbarLayout = privacyDetailActionbarLayout;
        this.privacyDetailActionbarTitle = privacyDetailActionbarTitle;
        this.privacyDetailIcon = privacyDetailIcon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SetupwizardPrivacyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no parent-derived layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardPrivacyDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that attaching stays a separate step, and the root
        // is bound the same way either way.
        View root = inflater.inflate(R.layout.setupwizard_privacy_detail_fragment, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupwizardPrivacyDetailFragmentBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on failure it names the first view not found.
        int id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.content_desc;
            TextView contentDesc = ViewBindings.findChildViewById(rootView, id);
            if (contentDesc != null) {
                id = R.id.content_title;
                TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
                if (contentTitle != null) {
                    id = R.id.legal_statement_scrollview;
                    ScrollView legalStatementScrollview = ViewBindings.findChildViewById(rootView, id);
                    if (legalStatementScrollview != null) {
                        // In this layout, parent_layout must be a FrameLayout, or the assignment
                        // throws ClassCastException.
                        id = R.id.parent_layout;
                        FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (parentLayout != null) {
                            id = R.id.privacy_detail_actionbar_layout;
                            LinearLayout privacyDetailActionbarLayout = ViewBindings.findChildViewById(rootView, id);
                            if (privacyDetailActionbarLayout != null) {
                                id = R.id.privacy_detail_actionbar_title;
                                TextView privacyDetailActionbarTitle = ViewBindings.findChildViewById(rootView, id);
                                if (privacyDetailActionbarTitle != null) {
                                    id = R.id.privacy_detail_icon;
                                    ImageView privacyDetailIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (privacyDetailIcon != null) {
                                        // rootView is cast to ConstraintLayout, so a root of
                                        // another type throws ClassCastException after all lookups
                                        // succeed.
                                        return new SetupwizardPrivacyDetailFragmentBinding((ConstraintLayout) rootView, backButton, contentDesc, contentTitle, legalStatementScrollview, parentLayout, privacyDetailActionbarLayout, privacyDetailActionbarTitle, privacyDetailIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to privacy_detail_actionbar_title exists but
        // privacy_detail_icon does not, id is R.id.privacy_detail_icon and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
