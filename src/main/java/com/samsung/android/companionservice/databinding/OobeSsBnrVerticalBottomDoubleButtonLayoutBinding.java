/*
 * Binds a bottom bar with a ConstraintLayout root that contains a SeslProgressBar, previous and
 * next controls typed as TextView, and the LinearLayout and RelativeLayout containers around them.
 * Calls flow from either inflate method into bind. bind resolves five children in a fixed order
 * and casts the root while constructing the binding; if a child is missing, it throws, naming the
 * first missing ID. Because nextButton and prevButton are typed as TextView, any TextView subclass
 * with those IDs binds, including a Button.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class OobeSsBnrVerticalBottomDoubleButtonLayoutBinding implements ViewBinding {
    @NonNull
    public static OobeSsBnrVerticalBottomDoubleButtonLayoutBinding inflate(@NonNull LayoutInflater from) {
        // The root comes back unattached and without parent-derived layout parameters.
        return inflate(from, null, false);
    }

    @NonNull
    public static OobeSsBnrVerticalBottomDoubleButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                           @Nullable ViewGroup parent,
                                                                           boolean attachToParent) {
        // Attachment is left to the code below, so the inflater returns the bar's own root.
        View root = inflater.inflate(R.layout.oobe_ss_bnr_vertical_bottom_double_button_layout, parent, false);
        if (attachToParent) {
            // A true flag must come with a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OobeSsBnrVerticalBottomDoubleButtonLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned ahead of each lookup so the error path reports the child that was
        // absent.
        int id = R.id.circle_progress;
        SeslProgressBar circleProgress = (SeslProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (circleProgress != null) {
            id = R.id.next_button;
            TextView nextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextButton != null) {
                id = R.id.oobe_layout_bottom_button;
                LinearLayout oobeLayoutBottomButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (oobeLayoutBottomButton != null) {
                    id = R.id.oobe_layout_bottom_next_button;
                    RelativeLayout oobeLayoutBottomNextButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (oobeLayoutBottomNextButton != null) {
                        id = R.id.prev_button;
                        TextView prevButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (prevButton != null) {
                            // The ConstraintLayout cast happens only after all five children are
                            // found, so a root of another class shows up as ClassCastException.
                            return new OobeSsBnrVerticalBottomDoubleButtonLayoutBinding((ConstraintLayout) rootView,
                                    circleProgress,
                                    nextButton,
                                    oobeLayoutBottomButton,
                                    oobeLayoutBottomNextButton,
                                    prevButton);
                        }
                    }
                }
            }
        }
        // For example, if oobe_layout_bottom_next_button is missing, the first three lookups pass,
        // id holds R.id.oobe_layout_bottom_next_button, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SeslProgressBar circleProgress;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final LinearLayout oobeLayoutBottomButton;

    @NonNull
    public final RelativeLayout oobeLayoutBottomNextButton;

    @NonNull
    public final TextView prevButton;

    private OobeSsBnrVerticalBottomDoubleButtonLayoutBinding(@NonNull ConstraintLayout rootView,
                                                             @NonNull SeslProgressBar circleProgress,
                                                             @NonNull TextView nextButton,
                                                             @NonNull LinearLayout oobeLayoutBottomButton,
                                                             @NonNull RelativeLayout oobeLayoutBottomNextButton,
                                                             @NonNull TextView prevButton) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.nextButton = nextButton;
        this.oobeLayoutBottomButton = oobeLayoutBottomButton;
        this.oobeLayoutBottomNextButton = oobeLayoutBottomNextButton;
        this.prevButton = prevButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root cast in bind; unlike several other bindings here, no
        // public field duplicates it.
        return this.rootView;
    }
}
