/*
 * Keeps typed references to the six views of the setup wizard waiting screen: the root layout, a
 * page text, a progress bar, a scroll view, a second text view and an inner layout. Callers can
 * then use these views without repeated lookups. Both inflate methods end in bind, and bind can
 * also wrap a tree inflated elsewhere. bind either returns an object holding every view or throws.
 * Because the constructor is private, no instance can exist with a view missing.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardWaitingActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView pageText;

    @NonNull
    public final SeslProgressBar progress;

    @NonNull
    public final NestedScrollView scrollViewLayout;

    @NonNull
    public final TextView titleSubtitleText;

    @NonNull
    public final ConstraintLayout waitingLayout;

    @NonNull
    public static SetupwizardWaitingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result stays detached and the root's layout attributes
        // have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardWaitingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view here. The parent only lends its layout parameters, and
        // the view is added afterwards. When attachToParent is true, parent must not be null, or
        // the addView call fails with NullPointerException.
        View root = inflater.inflate(R.layout.setupwizard_waiting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private SetupwizardWaitingActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView pageText, @NonNull SeslProgressBar progress,
            @NonNull NestedScrollView scrollViewLayout, @NonNull TextView titleSubtitleText,
            @NonNull ConstraintLayout waitingLayout) {
        this.rootView = rootView;
        this.pageText = pageText;
        this.progress = progress;
        this.scrollViewLayout = scrollViewLayout;
        this.titleSubtitleText = titleSubtitleText;
        this.waitingLayout = waitingLayout;
    }

    @NonNull
    public static SetupwizardWaitingActivityBinding bind(@NonNull View rootView) {
        // id is updated before each lookup. When one lookup returns null, control drops to the
        // throw below and the message names the first view that was missing. For example, if
        // page_text is found but progress is not, the message reports progress.
        int id = R.id.page_text;
        TextView pageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (pageText != null) {
            id = R.id.progress;
            SeslProgressBar progress = (SeslProgressBar) ViewBindings.findChildViewById(rootView,
                    id);
            if (progress != null) {
                id = R.id.scroll_view_layout;
                NestedScrollView scrollViewLayout = (NestedScrollView) ViewBindings.findChildViewById(
                        rootView, id);
                if (scrollViewLayout != null) {
                    id = R.id.title_subtitle_text;
                    TextView titleSubtitleText = (TextView) ViewBindings.findChildViewById(rootView,
                            id);
                    if (titleSubtitleText != null) {
                        id = R.id.waiting_layout;
                        ConstraintLayout waitingLayout = (ConstraintLayout) ViewBindings.findChildViewById(
                                rootView, id);
                        if (waitingLayout != null) {
                            // The root is cast to ConstraintLayout only here, so a tree with
                            // another root type fails with ClassCastException even when every
                            // child was found.
                            return new SetupwizardWaitingActivityBinding(
                                    (ConstraintLayout) rootView, pageText, progress,
                                    scrollViewLayout, titleSubtitleText, waitingLayout
                            );
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
