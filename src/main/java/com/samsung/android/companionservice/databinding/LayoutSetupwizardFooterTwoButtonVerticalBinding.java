/*
 * Binds the vertical two-button setup footer to typed fields: top and bottom buttons, the bottom
 * button's container and a loading bar, inside a ConstraintLayout root. Callers get the holder
 * from inflate, which builds the tree and passes it to bind, or by calling bind on an existing
 * tree. bind either returns a holder with every field non-null or throws an exception naming the
 * first missing id.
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

public final class LayoutSetupwizardFooterTwoButtonVerticalBinding implements ViewBinding {
    @NonNull
    public final Button buttonBottom;

    @NonNull
    public final Button buttonTop;

    @NonNull
    public final FrameLayout containerButtonBottom;

    @NonNull
    public final SeslProgressBar progressLoading;

    /**
     * The top of the tree, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutSetupwizardFooterTwoButtonVerticalBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonBottom, @NonNull Button buttonTop,
            @NonNull FrameLayout containerButtonBottom, @NonNull SeslProgressBar progressLoading) {
        this.rootView = rootView;
        this.buttonBottom = buttonBottom;
        this.buttonTop = buttonTop;
        this.containerButtonBottom = containerButtonBottom;
        this.progressLoading = progressLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSetupwizardFooterTwoButtonVerticalBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a detached root with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardFooterTwoButtonVerticalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, while attaching is left to addView below; that call
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_setupwizard_footer_two_button_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardFooterTwoButtonVerticalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run in this order: bottom button, top button, container, progress bar, with id
        // tracking the current one. If button_top and progress_loading are both missing, the
        // exception names button_top.
        missingId: {
            id = R.id.button_bottom;
            Button buttonBottom = ViewBindings.findChildViewById(rootView, id);
            if (buttonBottom == null) {
                break missingId;
            }

            id = R.id.button_top;
            Button buttonTop = ViewBindings.findChildViewById(rootView, id);
            if (buttonTop == null) {
                break missingId;
            }

            id = R.id.container_button_bottom;
            FrameLayout containerButtonBottom = ViewBindings.findChildViewById(rootView, id);
            if (containerButtonBottom == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            SeslProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; a root that is not a ConstraintLayout
            // fails this cast with ClassCastException.
            return new LayoutSetupwizardFooterTwoButtonVerticalBinding((ConstraintLayout) rootView,
                    buttonBottom, buttonTop, containerButtonBottom, progressLoading);
        }
        // The resource name of the failing id makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
