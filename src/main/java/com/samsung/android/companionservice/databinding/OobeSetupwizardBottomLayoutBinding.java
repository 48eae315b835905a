/*
 * Binds a bottom button bar whose LinearLayout root holds a button container, previous and next
 * Buttons, and start, middle and end margin views. The inflate methods produce the root and hand
 * it to bind. bind finds six required children in a fixed order and, if any is absent, throws with
 * that ID's resource name. The margins are held as plain View references, so any view class with
 * those IDs is accepted, while the two buttons must be Button instances or their casts fail.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class OobeSetupwizardBottomLayoutBinding implements ViewBinding {
    @NonNull
    public static OobeSetupwizardBottomLayoutBinding inflate(@NonNull LayoutInflater from) {
        // The root is returned detached and without parent-derived layout parameters.
        return inflate(from, null, false);
    }

    @NonNull
    public static OobeSetupwizardBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the bar itself.
        View root = inflater.inflate(R.layout.oobe_setupwizard_bottom_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OobeSetupwizardBottomLayoutBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the failure message can name the first child that
        // was not found.
        int id = R.id.button_container_layout;
        LinearLayout buttonContainerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (buttonContainerLayout != null) {
            id = R.id.end_margin;
            // Kept as a plain View, so no cast can fail for this child.
            View endMargin = ViewBindings.findChildViewById(rootView, id);
            if (endMargin != null) {
                id = R.id.middle_margin;
                View middleMargin = ViewBindings.findChildViewById(rootView, id);
                if (middleMargin != null) {
                    id = R.id.next_button;
                    Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (nextButton != null) {
                        id = R.id.prev_button;
                        Button prevButton = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (prevButton != null) {
                            id = R.id.start_margin;
                            View startMargin = ViewBindings.findChildViewById(rootView, id);
                            if (startMargin != null) {
                                // The root is cast only here, after all six lookups pass. A root
                                // that is not a LinearLayout surfaces as ClassCastException rather
                                // than the missing-view error.
                                return new OobeSetupwizardBottomLayoutBinding((LinearLayout) rootView,
                                        buttonContainerLayout,
                                        endMargin,
                                        middleMargin,
                                        nextButton,
                                        prevButton,
                                        startMargin);
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout lacking prev_button passes the first four checks, sets id to
        // R.id.prev_button, and throws naming that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonContainerLayout;

    @NonNull
    public final View endMargin;

    @NonNull
    public final View middleMargin;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button prevButton;

    @NonNull
    public final View startMargin;

    private OobeSetupwizardBottomLayoutBinding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout buttonContainerLayout,
                                               @NonNull View endMargin,
                                               @NonNull View middleMargin,
                                               @NonNull Button nextButton,
                                               @NonNull Button prevButton,
                                               @NonNull View startMargin) {
        this.rootView = rootView;
        this.buttonContainerLayout = buttonContainerLayout;
        this.endMargin = endMargin;
        this.middleMargin = middleMargin;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.startMargin = startMargin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
