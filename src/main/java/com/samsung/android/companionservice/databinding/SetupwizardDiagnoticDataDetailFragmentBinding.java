/*
 * Inflates the diagnostic-data detail layout and binds its back button, content text, action bar
 * row and title, scroll view and frame layout. The single-argument inflate delegates to the
 * three-argument one, which inflates detached, adds the root to the parent on request, and calls
 * bind. bind resolves the six children in a fixed order and stops at the first that is missing,
 * throwing a NullPointerException that names it. Because the constructor is private and only
 * called after all lookups pass, every public field of a returned binding is non-null.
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

public final class SetupwizardDiagnoticDataDetailFragmentBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView contentDesc;
    @NonNull
    public final LinearLayout diagnosticDataDetailActionbarLayout;
    @NonNull
    public final TextView diagnosticDataDetailActionbarTitle;
    @NonNull
    public final ScrollView legalStatementScrollview;
    @NonNull
    public final FrameLayout parentLayout;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static SetupwizardDiagnoticDataDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from any container, and it is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardDiagnoticDataDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attachment happens separately, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.setupwizard_diagnotic_data_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private SetupwizardDiagnoticDataDetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull TextView contentDesc, @NonNull LinearLayout diagnosticDataDetailActionbarLayout, @NonNull TextView diagnosticDataDetailActionbarTitle, @NonNull ScrollView legalStatementScrollview, @NonNull FrameLayout parentLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentDesc = contentDesc;
        this.diagnosticDataDetailActionbarLayout = diagnosticDataDetailActionbarLayout;
        this.diagnosticDataDetailActionbarTitle = diagnosticDataDetailActionbarTitle;
        this.legalStatementScrollview = legalStatementScrollview;
        this.parentLayout = parentLayout;
    }

    @NonNull
    public static SetupwizardDiagnoticDataDetailFragmentBinding bind(@NonNull View rootView) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_button);
        // Lookup order: back_button, content_desc, diagnostic_data_detail_actionbar_layout,
        // diagnostic_data_detail_actionbar_title, legal_statement_scrollview, parent_layout. id is
        // reassigned before each lookup so the error names the level that failed.
        if (backButton != null) {
            id = R.id.content_desc;
            TextView contentDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.content_desc);
            if (contentDesc != null) {
                id = R.id.diagnostic_data_detail_actionbar_layout;
                LinearLayout diagnosticDataDetailActionbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.diagnostic_data_detail_actionbar_layout);
                if (diagnosticDataDetailActionbarLayout != null) {
                    id = R.id.diagnostic_data_detail_actionbar_title;
                    TextView diagnosticDataDetailActionbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.diagnostic_data_detail_actionbar_title);
                    if (diagnosticDataDetailActionbarTitle != null) {
                        id = R.id.legal_statement_scrollview;
                        // The view under this id is cast to the framework ScrollView; a view of
                        // any other type throws ClassCastException instead of falling through to
                        // the missing-view error.
                        ScrollView legalStatementScrollview = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.legal_statement_scrollview);
                        if (legalStatementScrollview != null) {
                            id = R.id.parent_layout;
                            FrameLayout parentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.parent_layout);
                            if (parentLayout != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new SetupwizardDiagnoticDataDetailFragmentBinding((ConstraintLayout) rootView, backButton, contentDesc, diagnosticDataDetailActionbarLayout, diagnosticDataDetailActionbarTitle, legalStatementScrollview, parentLayout);
                            }
                        }
                    }
                }
            }
        }
        // Example: with back_button, content_desc and the action bar row found but its title
        // absent, id is R.id.diagnostic_data_detail_actionbar_title, and getResourceName turns it
        // into the full resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
