/*
 * Maps the app-install waiting screen layout onto typed fields: an app bar container, a progress
 * spinner, an icon, a title and a waiting ConstraintLayout. inflate creates the view from the
 * layout resource and delegates to bind. bind resolves the five children by id and passes them
 * with the root to the private constructor. getRoot returns the view that was passed to bind, cast
 * to ConstraintLayout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutGoogleAppInstallBinding implements ViewBinding {
    @NonNull
    public final FrameLayout appBar;
    @NonNull
    public final SeslProgressBar beforeStartAppInstallProgress;
    @NonNull
    public final ImageView pageIcon;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout waitingLayout;

    @NonNull
    public static LayoutGoogleAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutGoogleAppInstallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so inflation can build matching LayoutParams; attachToRoot
        // stays false so the inflated root, not the parent, is returned and bound.
        View inflate = layoutInflater.inflate(R.layout.layout_google_app_install, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private LayoutGoogleAppInstallBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull SeslProgressBar seslProgressBar, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.appBar = frameLayout;
        this.beforeStartAppInstallProgress = seslProgressBar;
        this.pageIcon = imageView;
        this.titleText = textView;
        this.waitingLayout = constraintLayout2;
    }

    @NonNull
    public static LayoutGoogleAppInstallBinding bind(@NonNull View view) {
        // Each successful lookup moves id to the next required child, so id always names the view
        // whose lookup returned null when control reaches the throw.
        int id = R.id.app_bar;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.before_start_app_install_progress;
            SeslProgressBar seslProgressBar = (SeslProgressBar) ViewBindings.findChildViewById(view, id);
            if (seslProgressBar != null) {
                id = R.id.page_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.title_text;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.waiting_layout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            // Reached only when all five children exist; the root cast fails with
                            // ClassCastException if the bound view is not a ConstraintLayout.
                            return new LayoutGoogleAppInstallBinding((ConstraintLayout) view, frameLayout, seslProgressBar, imageView, textView, constraintLayout);
                        }
                    }
                }
            }
        }
        // For a view lacking only waiting_layout, id is R.id.waiting_layout at this point, and
        // getResourceName turns it into the package-qualified name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
