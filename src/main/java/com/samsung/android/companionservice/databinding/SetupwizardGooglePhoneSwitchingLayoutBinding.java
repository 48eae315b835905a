/*
 * Binds the setupwizard_google_phone_switching_layout to typed fields for a NestedScrollView, a
 * LinearLayout, a TextView and an inner ConstraintLayout. bind looks up four children by id. The
 * swtichingLayout field is not looked up: it is the root itself, cast once and passed to the
 * constructor as both root and field. A missing child stops binding with an exception naming its
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardGooglePhoneSwitchingLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final NestedScrollView chinaDeltaScrollview;
    @NonNull
    public final LinearLayout parentLayout;
    /**
     * Same instance as the private rootView, so getRoot and this field are interchangeable.
     */
    @NonNull
    public final ConstraintLayout swtichingLayout;
    @NonNull
    public final TextView testlayout;
    @NonNull
    public final ConstraintLayout tncBodyLayout;

    private SetupwizardGooglePhoneSwitchingLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NestedScrollView chinaDeltaScrollview,
            @NonNull LinearLayout parentLayout,
            @NonNull ConstraintLayout swtichingLayout,
            @NonNull TextView testlayout,
            @NonNull ConstraintLayout tncBodyLayout) {
        this.rootView = rootView;
        this.chinaDeltaScrollview = chinaDeltaScrollview;
        this.parentLayout = parentLayout;
        this.swtichingLayout = swtichingLayout;
        this.testlayout = testlayout;
        this.tncBodyLayout = tncBodyLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SetupwizardGooglePhoneSwitchingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardGooglePhoneSwitchingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately after inflation, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.setupwizard_google_phone_switching_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetupwizardGooglePhoneSwitchingLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.china_delta_scrollview;
        NestedScrollView chinaDeltaScrollview = ViewBindings.findChildViewById(rootView, id);
        if (chinaDeltaScrollview != null) {
            id = R.id.parent_layout;
            // The view under parent_layout must be a LinearLayout in this layout, or the
            // assignment throws ClassCastException.
            LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout != null) {
                // The root is cast before testlayout is looked up, so a root that is not a
                // ConstraintLayout fails here with ClassCastException even if later children are
                // missing. id is not changed here because no lookup is made.
                ConstraintLayout swtichingLayout = (ConstraintLayout) rootView;
                id = R.id.testlayout;
                TextView testlayout = ViewBindings.findChildViewById(rootView, id);
                if (testlayout != null) {
                    id = R.id.tnc_body_layout;
                    ConstraintLayout tncBodyLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tncBodyLayout != null) {
                        // swtichingLayout is passed twice, filling both the private root and the
                        // public field with the same view.
                        return new SetupwizardGooglePhoneSwitchingLayoutBinding(swtichingLayout, chinaDeltaScrollview, parentLayout, swtichingLayout, testlayout, tncBodyLayout);
                    }
                }
            }
        }
        // id holds the last id tried. For example, a missing tnc_body_layout after the other three
        // succeed produces a message naming tnc_body_layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
