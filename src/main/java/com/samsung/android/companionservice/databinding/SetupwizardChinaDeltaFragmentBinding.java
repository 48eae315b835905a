/*
 * Inflates the China delta setup layout and binds its description text, optional-item
 * RecyclerView, scroll view, main content row and two constraint layouts. Both inflate overloads
 * funnel into bind, which resolves five children by id in a fixed order and throws as soon as one
 * is missing. The sixth field, tncLayout, is not looked up at all: it is the root itself, so it
 * and getRoot() are the same object. Instances only come from bind because the constructor is
 * private, which ensures every public field is non-null.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardChinaDeltaFragmentBinding implements ViewBinding {
    @NonNull
    public final TextView chinaDeltaDescription;
    @NonNull
    public final RecyclerView chinaDeltaOptionalRecyclerview;
    @NonNull
    public final NestedScrollView chinaDeltaScrollview;
    @NonNull
    public final LinearLayout mainContentLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout tncBodyLayout;
    @NonNull
    public final ConstraintLayout tncLayout;

    @NonNull
    public static SetupwizardChinaDeltaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach; the returned root has no layout
        // params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardChinaDeltaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate stays detached even when a parent is given, and the manual addView below
        // attaches it, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.setupwizard_china_delta_fragment, parent, false);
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

    /**
     * tncLayout and rootView receive the same instance from bind; changes made through either
     * reference affect the one view.
     */
    private SetupwizardChinaDeltaFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chinaDeltaDescription, @NonNull RecyclerView chinaDeltaOptionalRecyclerview, @NonNull NestedScrollView chinaDeltaScrollview, @NonNull LinearLayout mainContentLayout, @NonNull ConstraintLayout tncBodyLayout, @NonNull ConstraintLayout tncLayout) {
        this.rootView = rootView;
        this.chinaDeltaDescription = chinaDeltaDescription;
        this.chinaDeltaOptionalRecyclerview = chinaDeltaOptionalRecyclerview;
        this.chinaDeltaScrollview = chinaDeltaScrollview;
        this.mainContentLayout = mainContentLayout;
        this.tncBodyLayout = tncBodyLayout;
        this.tncLayout = tncLayout;
    }

    @NonNull
    public static SetupwizardChinaDeltaFragmentBinding bind(@NonNull View rootView) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.china_delta_description;
        TextView chinaDeltaDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.china_delta_description);
        // Lookup order: china_delta_description, china_delta_optional_recyclerview,
        // china_delta_scrollview, main_content_layout, tnc_body_layout. id is updated before each
        // step so a failure at any level reports that level.
        if (chinaDeltaDescription != null) {
            id = R.id.china_delta_optional_recyclerview;
            RecyclerView chinaDeltaOptionalRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.china_delta_optional_recyclerview);
            if (chinaDeltaOptionalRecyclerview != null) {
                id = R.id.china_delta_scrollview;
                NestedScrollView chinaDeltaScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.china_delta_scrollview);
                if (chinaDeltaScrollview != null) {
                    id = R.id.main_content_layout;
                    LinearLayout mainContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.main_content_layout);
                    if (mainContentLayout != null) {
                        id = R.id.tnc_body_layout;
                        ConstraintLayout tncBodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.tnc_body_layout);
                        if (tncBodyLayout != null) {
                            // The root view itself is the tnc layout
                            ConstraintLayout tncLayout = (ConstraintLayout) rootView;
                            // A root that is not a ConstraintLayout throws ClassCastException from
                            // these casts instead of the NullPointerException below.
                            return new SetupwizardChinaDeltaFragmentBinding((ConstraintLayout) rootView, chinaDeltaDescription, chinaDeltaOptionalRecyclerview, chinaDeltaScrollview, mainContentLayout, tncBodyLayout, tncLayout);
                        }
                    }
                }
            }
        }
        // Example: with the description and RecyclerView found but the scroll view absent, id is
        // R.id.china_delta_scrollview when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
