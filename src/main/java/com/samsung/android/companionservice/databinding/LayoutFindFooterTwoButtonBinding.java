/*
 * Maps the footer layout onto typed fields: an agree/don't-agree button pair, a single next
 * button, two SeslProgressBar spinners and their containers. Callers either inflate a new copy,
 * which inflates the layout resource and passes the root to bind, or call bind on a view inflated
 * elsewhere. bind looks up each required child by id and hands them all to the private
 * constructor. Because bind passes the same cast root twice, getRoot and the public rootView field
 * return one and the same ConstraintLayout.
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

public final class LayoutFindFooterTwoButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final FrameLayout agreeButtonContainer;
    @NonNull
    public final Button buttonAgree;
    @NonNull
    public final Button buttonDontAgree;
    @NonNull
    public final FrameLayout oneButtonContainer;
    @NonNull
    public final Button oneButtonNext;
    @NonNull
    public final SeslProgressBar oneButtonProgress;
    @NonNull
    public final SeslProgressBar progressAgree;
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static LayoutFindFooterTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root carries no
        // parent-derived layout params and the caller must add it to a hierarchy itself.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutFindFooterTwoButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the parent, when given, only supplies
        // LayoutParams; attaching is done below so that bind receives the inflated root rather
        // than the parent.
        View inflate = layoutInflater.inflate(R.layout.layout_find_footer_two_button, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, since addView is called on
            // it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    private LayoutFindFooterTwoButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull Button button, @NonNull Button button2, @NonNull FrameLayout frameLayout2, @NonNull Button button3, @NonNull SeslProgressBar seslProgressBar, @NonNull SeslProgressBar seslProgressBar2, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView_ = constraintLayout;
        this.agreeButtonContainer = frameLayout;
        this.buttonAgree = button;
        this.buttonDontAgree = button2;
        this.oneButtonContainer = frameLayout2;
        this.oneButtonNext = button3;
        this.oneButtonProgress = seslProgressBar;
        this.progressAgree = seslProgressBar2;
        this.rootView = constraintLayout2;
    }

    @NonNull
    public static LayoutFindFooterTwoButtonBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, and lookups stop at the first null, so when the
        // chain falls through, id names the first missing child in this order.
        int id = R.id.agree_button_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.button_agree;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.button_dont_agree;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.id.one_button_container;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout2 != null) {
                        id = R.id.one_button_next;
                        Button button3 = (Button) ViewBindings.findChildViewById(view, id);
                        if (button3 != null) {
                            id = R.id.one_button_progress;
                            SeslProgressBar seslProgressBar = (SeslProgressBar) ViewBindings.findChildViewById(view, id);
                            if (seslProgressBar != null) {
                                id = R.id.progress_agree;
                                SeslProgressBar seslProgressBar2 = (SeslProgressBar) ViewBindings.findChildViewById(view, id);
                                if (seslProgressBar2 != null) {
                                    // The root itself must be a ConstraintLayout or the cast
                                    // throws ClassCastException; it is passed both as the private
                                    // root and as the public rootView.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    return new LayoutFindFooterTwoButtonBinding((ConstraintLayout) view, frameLayout, button, button2, frameLayout2, button3, seslProgressBar, seslProgressBar2, constraintLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if agree_button_container and button_agree are present but
        // button_dont_agree is absent, id still holds R.id.button_dont_agree and the message ends
        // with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
