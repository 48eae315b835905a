/*
 * Inflates the collection-detail layout and binds its back button, action bar row, operator
 * RecyclerView, frame layout and scroll view to public final fields. The single-argument inflate
 * forwards to the three-argument one, which inflates detached, optionally adds the root to the
 * parent, and then hands it to bind. bind checks the five children one after another and builds
 * the binding only when all five exist; otherwise it throws a NullPointerException that names the
 * first missing id. The only way to get an instance is through bind, because the constructor is
 * private.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardChinaDeltaCollectionDetailFragmentBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout detailActionbarLayout;
    @NonNull
    public final RecyclerView operatorListRecyclerview;
    @NonNull
    public final FrameLayout parentLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final NestedScrollView tncScrollview;

    @NonNull
    public static SetupwizardChinaDeltaCollectionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardChinaDeltaCollectionDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here while still passing parent gives the root the parent's layout params
        // without attaching it; the addView below does the attaching, so a null parent requires
        // attachToParent to be false.
        View root = inflater.inflate(R.layout.setupwizard_china_delta_collection_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is narrowed from View to ConstraintLayout, so callers can use
        // constraint-specific APIs without a cast.
        return rootView;
    }

    private SetupwizardChinaDeltaCollectionDetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout detailActionbarLayout, @NonNull RecyclerView operatorListRecyclerview, @NonNull FrameLayout parentLayout, @NonNull NestedScrollView tncScrollview) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.detailActionbarLayout = detailActionbarLayout;
        this.operatorListRecyclerview = operatorListRecyclerview;
        this.parentLayout = parentLayout;
        this.tncScrollview = tncScrollview;
    }

    @NonNull
    public static SetupwizardChinaDeltaCollectionDetailFragmentBinding bind(@NonNull View rootView) {
        // Id of the view being looked up, reported if it is missing
        int id = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_button);
        // Five nested checks in the order back_button, detail_actionbar_layout,
        // operator_list_recyclerview, parent_layout, tnc_scrollview. Each check reassigns id
        // before its lookup, so id always holds the current lookup's id.
        if (backButton != null) {
            id = R.id.detail_actionbar_layout;
            LinearLayout detailActionbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.detail_actionbar_layout);
            if (detailActionbarLayout != null) {
                id = R.id.operator_list_recyclerview;
                RecyclerView operatorListRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.operator_list_recyclerview);
                if (operatorListRecyclerview != null) {
                    id = R.id.parent_layout;
                    FrameLayout parentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.parent_layout);
                    if (parentLayout != null) {
                        id = R.id.tnc_scrollview;
                        NestedScrollView tncScrollview = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.tnc_scrollview);
                        if (tncScrollview != null) {
                            // The root is cast to ConstraintLayout, so a root of another type
                            // throws ClassCastException here rather than the missing-view error.
                            return new SetupwizardChinaDeltaCollectionDetailFragmentBinding((ConstraintLayout) rootView, backButton, detailActionbarLayout, operatorListRecyclerview, parentLayout, tncScrollview);
                        }
                    }
                }
            }
        }
        // Example: if the first three lookups succeed and parent_layout is absent, id equals
        // R.id.parent_layout and the message gives its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
