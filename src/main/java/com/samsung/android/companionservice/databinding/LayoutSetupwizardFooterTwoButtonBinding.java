/*
 * Binds the two-button setup footer to typed fields: a ConstraintLayout with a next button, a
 * secondary button, the next button's container and a loading bar. inflate builds the tree and
 * passes it to bind. bind resolves the four children by id in order and either returns a holder or
 * throws an exception naming the first absent id.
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

public final class LayoutSetupwizardFooterTwoButtonBinding implements ViewBinding {
    @NonNull
    public final Button buttonNext;

    @NonNull
    public final Button buttonSecondary;

    @NonNull
    public final FrameLayout containerButtonNext;

    @NonNull
    public final SeslProgressBar progressLoading;

    /**
     * The top of the bound tree, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutSetupwizardFooterTwoButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonNext, @NonNull Button buttonSecondary,
            @NonNull FrameLayout containerButtonNext, @NonNull SeslProgressBar progressLoading) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.buttonSecondary = buttonSecondary;
        this.containerButtonNext = containerButtonNext;
        this.progressLoading = progressLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSetupwizardFooterTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardFooterTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. When attachToParent is true, addView below
        // attaches the root, so parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_setupwizard_footer_two_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardFooterTwoButtonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Because id is set before each lookup, a break leaves it on the failing id. With
        // button_next found and button_secondary missing, the message names button_secondary even
        // if later views are missing too.
        missingId: {
            id = R.id.button_next;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.button_secondary;
            Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
            if (buttonSecondary == null) {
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

            // Runs only when all four lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new LayoutSetupwizardFooterTwoButtonBinding((ConstraintLayout) rootView,
                    buttonNext, buttonSecondary, containerButtonNext, progressLoading);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
