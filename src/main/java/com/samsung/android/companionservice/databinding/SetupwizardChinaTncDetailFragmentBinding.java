/*
 * Inflates the China terms-detail layout and binds six children: back button, action bar row and
 * title, scroll view, content text and frame layout. Both inflate overloads pass the inflated root
 * to bind, which resolves the children one by one and throws as soon as one cannot be found. The
 * constructor is private and only called after every lookup succeeds, so all public fields are
 * guaranteed non-null. getRoot returns the root as a ConstraintLayout, the same view that bind was
 * given.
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

public final class SetupwizardChinaTncDetailFragmentBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout chinaTncDetailActionbarLayout;
    @NonNull
    public final TextView chinaTncDetailActionbarTitle;
    @NonNull
    public final ScrollView chinaTncDetailScrollview;
    @NonNull
    public final TextView contentDesc;
    @NonNull
    public final FrameLayout parentLayout;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static SetupwizardChinaTncDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the caller must add the returned
        // root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardChinaTncDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point; attaching is deferred to the
        // addView below, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.setupwizard_china_tnc_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing child throws while the root is already
        // in the parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private SetupwizardChinaTncDetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout chinaTncDetailActionbarLayout, @NonNull TextView chinaTncDetailActionbarTitle, @NonNull ScrollView chinaTncDetailScrollview, @NonNull TextView contentDesc, @NonNull FrameLayout parentLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.chinaTncDetailActionbarLayout = chinaTncDetailActionbarLayout;
        this.chinaTncDetailActionbarTitle = chinaTncDetailActionbarTitle;
        this.chinaTncDetailScrollview = chinaTncDetailScrollview;
        this.contentDesc = contentDesc;
        this.parentLayout = parentLayout;
    }

    @NonNull
    public static SetupwizardChinaTncDetailFragmentBinding bind(@NonNull View rootView) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_button);
        // Six nested lookups in the order back_button, china_tnc_detail_actionbar_layout,
        // china_tnc_detail_actionbar_title, china_tnc_detail_scrollview, content_desc,
        // parent_layout. Each level reassigns id before searching, so id always names the lookup
        // in progress.
        if (backButton != null) {
            id = R.id.china_tnc_detail_actionbar_layout;
            LinearLayout chinaTncDetailActionbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.china_tnc_detail_actionbar_layout);
            if (chinaTncDetailActionbarLayout != null) {
                id = R.id.china_tnc_detail_actionbar_title;
                TextView chinaTncDetailActionbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.china_tnc_detail_actionbar_title);
                if (chinaTncDetailActionbarTitle != null) {
                    id = R.id.china_tnc_detail_scrollview;
                    // This is a framework ScrollView, so a layout that declares a different scroll
                    // container under this id throws ClassCastException rather than the
                    // missing-view error.
                    ScrollView chinaTncDetailScrollview = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.china_tnc_detail_scrollview);
                    if (chinaTncDetailScrollview != null) {
                        id = R.id.content_desc;
                        TextView contentDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.content_desc);
                        if (contentDesc != null) {
                            id = R.id.parent_layout;
                            FrameLayout parentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.parent_layout);
                            if (parentLayout != null) {
                                // The root is cast to ConstraintLayout; a root of any other type
                                // throws ClassCastException here.
                                return new SetupwizardChinaTncDetailFragmentBinding((ConstraintLayout) rootView, backButton, chinaTncDetailActionbarLayout, chinaTncDetailActionbarTitle, chinaTncDetailScrollview, contentDesc, parentLayout);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first four views are found and content_desc is absent, id equals
        // R.id.content_desc and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
