/*
 * Gives typed access to the views of an inflated layout whose root is a ConstraintLayout. Both
 * inflate overloads build the view tree and pass it to bind. bind casts the root, then looks up
 * seven child views by id in a fixed order and stops at the first one that is absent. A successful
 * bind yields a holder whose fields are set once in the private constructor, and getRoot returns
 * the top view for adding to a window or parent.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardSyncWaitingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentRootLayout;
    @NonNull
    public final View frameLoadingAnimation;
    @NonNull
    public final TextView percentText;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView syncCompleteCompletedText;
    @NonNull
    public final TextView syncWaitingBottomDescText;
    @NonNull
    public final FrameLayout waitingViLayout;
    @NonNull
    public final TextView watchSyncPercent;
    @NonNull
    public final ConstraintLayout watchSyncPercentLayout;

    @NonNull
    public static LayoutSetupwizardSyncWaitingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the new root gets no layout parameters from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutSetupwizardSyncWaitingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent
        // only supplies layout parameters, and the view is attached by hand just below.
        View view = layoutInflater.inflate(R.layout.layout_setupwizard_sync_waiting, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup, because addView on a null one throws a
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private LayoutSetupwizardSyncWaitingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentRootLayout, @NonNull View frameLoadingAnimation, @NonNull TextView percentText, @NonNull TextView syncCompleteCompletedText, @NonNull TextView syncWaitingBottomDescText, @NonNull FrameLayout waitingViLayout, @NonNull TextView watchSyncPercent, @NonNull ConstraintLayout watchSyncPercentLayout) {
        this.rootView = rootView;
        this.contentRootLayout = contentRootLayout;
        this.frameLoadingAnimation = frameLoadingAnimation;
        this.percentText = percentText;
        this.syncCompleteCompletedText = syncCompleteCompletedText;
        this.syncWaitingBottomDescText = syncWaitingBottomDescText;
        this.waitingViLayout = waitingViLayout;
        this.watchSyncPercent = watchSyncPercent;
        this.watchSyncPercentLayout = watchSyncPercentLayout;
    }

    @NonNull
    public static LayoutSetupwizardSyncWaitingBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of another class fails with a
        // ClassCastException rather than the missing-view error at the end.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id always holds the resource id of the lookup being tried, so a null result can be
        // reported by name. For example, if frame_loading_animation is found but percentText is
        // not, id was last set to R.id.percentText and the message names that view.
        int id = R.id.frame_loading_animation;
        // Kept as a plain View with no cast, so any view class with this id is accepted. The
        // lookups after it cast to a concrete widget type and throw a ClassCastException on a
        // mismatch.
        View frameLoadingAnimation = ViewBindings.findChildViewById(rootView, R.id.frame_loading_animation);
        if (frameLoadingAnimation != null) {
            id = R.id.percentText;
            TextView percentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.percentText);
            if (percentText != null) {
                id = R.id.sync_complete_completed_text;
                TextView syncCompleteCompletedText = (TextView) ViewBindings.findChildViewById(rootView, R.id.sync_complete_completed_text);
                if (syncCompleteCompletedText != null) {
                    id = R.id.sync_waiting_bottom_desc_text;
                    TextView syncWaitingBottomDescText = (TextView) ViewBindings.findChildViewById(rootView, R.id.sync_waiting_bottom_desc_text);
                    if (syncWaitingBottomDescText != null) {
                        id = R.id.waiting_vi_layout;
                        FrameLayout waitingViLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.waiting_vi_layout);
                        if (waitingViLayout != null) {
                            id = R.id.watch_sync_percent;
                            TextView watchSyncPercent = (TextView) ViewBindings.findChildViewById(rootView, R.id.watch_sync_percent);
                            if (watchSyncPercent != null) {
                                id = R.id.watch_sync_percent_layout;
                                ConstraintLayout watchSyncPercentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.watch_sync_percent_layout);
                                if (watchSyncPercentLayout != null) {
                                    return new LayoutSetupwizardSyncWaitingBinding(root, root, frameLoadingAnimation, percentText, syncCompleteCompletedText, syncWaitingBottomDescText, waitingViLayout, watchSyncPercent, watchSyncPercentLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. The message carries the full resource name of
        // the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
