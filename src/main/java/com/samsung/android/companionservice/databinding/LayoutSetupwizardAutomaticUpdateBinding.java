/*
 * Binds the automatic update setup wizard layout, whose only required child is a description
 * TextView under a ConstraintLayout root; inflate creates it from the layout resource and passes
 * it to bind, which builds the binding through the private constructor.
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

public final class LayoutSetupwizardAutomaticUpdateBinding implements ViewBinding {
    @NonNull
    public final TextView descTextDesc;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public static LayoutSetupwizardAutomaticUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutSetupwizardAutomaticUpdateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if any, only shapes LayoutParams; attachment is done separately so that bind
        // receives the inflated root.
        View inflate = layoutInflater.inflate(R.layout.layout_setupwizard_automatic_update, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    private LayoutSetupwizardAutomaticUpdateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView_ = constraintLayout;
        this.descTextDesc = textView;
        this.rootView = constraintLayout2;
    }

    @NonNull
    public static LayoutSetupwizardAutomaticUpdateBinding bind(@NonNull View view) {
        int id = R.id.desc_text_desc;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root must be a ConstraintLayout; this single cast object fills both rootView_
            // and rootView.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new LayoutSetupwizardAutomaticUpdateBinding(constraintLayout, textView, constraintLayout);
        }
        // Reached only when desc_text_desc is absent, so the message always names that one
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
