/*
 * Binds the views of the setupwizard_eula_detail_fragment layout to typed fields, so callers skip
 * repeated findViewById lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up seven required child views in a fixed order and creates the binding only
 * when all of them are found. Once built, the binding does not change: getRoot returns the root
 * ConstraintLayout, and each public field points to a view inside that root.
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

public final class SetupwizardEulaDetailFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView contentDesc;
    @NonNull
    public final TextView contentTitle;
    @NonNull
    public final LinearLayout eulaDetailActionbarLayout;
    @NonNull
    public final TextView eulaDetailActionbarTitle;
    @NonNull
    public final ScrollView legalStatementScrollview;
    @NonNull
    public final FrameLayout parentLayout;

    /**
     * Private, so instances come only from bind, which has already found every argument.
     */
    private SetupwizardEulaDetailFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull TextView contentDesc,
            @NonNull TextView contentTitle,
            @NonNull LinearLayout eulaDetailActionbarLayout,
            @NonNull TextView eulaDetailActionbarTitle,
            @NonNull ScrollView legalStatementScrollview,
            @NonNull FrameLayout parentLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentDesc = contentDesc;
        this.contentTitle = contentTitle;
        this.eulaDetailActionbarLayout = eulaDetailActionbarLayout;
        this.eulaDetailActionbarTitle = eulaDetailActionbarTitle;
        this.legalStatementScrollview = legalStatementScrollview;
        this.parentLayout = parentLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SetupwizardEulaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no parent-derived layout
        // params and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardEulaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // the parent type while leaving the view detached. Attaching is then done explicitly
        // below.
        View root = inflater.inflate(R.layout.setupwizard_eula_detail_fragment, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupwizardEulaDetailFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it holds the id of the first view
        // that was not found, and the exception message reports that id.
        int id = R.id.back_button;
        // findChildViewById returns null when no view with this id exists within rootView. A null
        // skips the remaining nested checks and falls through to the throw.
        ImageView backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.content_desc;
            TextView contentDesc = ViewBindings.findChildViewById(rootView, id);
            if (contentDesc != null) {
                id = R.id.content_title;
                TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
                if (contentTitle != null) {
                    id = R.id.eula_detail_actionbar_layout;
                    LinearLayout eulaDetailActionbarLayout = ViewBindings.findChildViewById(rootView, id);
                    if (eulaDetailActionbarLayout != null) {
                        id = R.id.eula_detail_actionbar_title;
                        TextView eulaDetailActionbarTitle = ViewBindings.findChildViewById(rootView, id);
                        if (eulaDetailActionbarTitle != null) {
                            id = R.id.legal_statement_scrollview;
                            ScrollView legalStatementScrollview = ViewBindings.findChildViewById(rootView, id);
                            if (legalStatementScrollview != null) {
                                id = R.id.parent_layout;
                                FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
                                if (parentLayout != null) {
                                    // rootView is cast to ConstraintLayout, so a root of any other
                                    // type fails here with ClassCastException even when every
                                    // child was found.
                                    return new SetupwizardEulaDetailFragmentBinding((ConstraintLayout) rootView, backButton, contentDesc, contentTitle, eulaDetailActionbarLayout, eulaDetailActionbarTitle, legalStatementScrollview, parentLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if back_button and content_desc are found but content_title is not, id
        // still holds R.id.content_title and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
