/*
 * Binds the basic setup footer, a ConstraintLayout holding a next button, its container and a
 * loading progress bar, to typed fields. inflate builds the tree and passes it to bind. bind
 * resolves each child by id and either returns one holder or throws an exception naming the first
 * missing id.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardFooterBasicBinding implements ViewBinding {
    @NonNull
    public final Button buttonNext;

    @NonNull
    public final FrameLayout containerButtonNext;

    @NonNull
    public final SeslProgressBar progressLoading;

    /**
     * The top of the bound tree, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutSetupwizardFooterBasicBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonNext, @NonNull FrameLayout containerButtonNext,
            @NonNull SeslProgressBar progressLoading) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.containerButtonNext = containerButtonNext;
        this.progressLoading = progressLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSetupwizardFooterBasicBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root comes back detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardFooterBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; attaching is done below by addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_setupwizard_footer_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardFooterBasicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is updated before every lookup, so on a break it names the failing view. For example,
        // with button_next present but container_button_next missing, the exception names
        // container_button_next.
        missingId: {
            id = R.id.button_next;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.container_button_next;
            FrameLayout containerButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (containerButtonNext == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            SeslProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast throws ClassCastException if
            // the tree's top view is not a ConstraintLayout.
            return new LayoutSetupwizardFooterBasicBinding((ConstraintLayout) rootView, buttonNext,
                    containerButtonNext, progressLoading);
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
