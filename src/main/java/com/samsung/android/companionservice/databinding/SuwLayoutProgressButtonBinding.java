/*
 * Keeps typed references to the two children of a progress button layout, a FrameLayout and a
 * TextView, under a FrameLayout root. Both inflate methods end in bind, which finds both children
 * or throws naming the first one absent.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SuwLayoutProgressButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout progressbar;

    @NonNull
    public final TextView textview;

    @NonNull
    public static SuwLayoutProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuwLayoutProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView below does so when asked, and then parent must not
        // be null.
        View root = inflater.inflate(R.layout.suw_layout_progress_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private SuwLayoutProgressButtonBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout progressbar, @NonNull TextView textview) {
        this.rootView = rootView;
        this.progressbar = progressbar;
        this.textview = textview;
    }

    @NonNull
    public static SuwLayoutProgressButtonBinding bind(@NonNull View rootView) {
        // The progressbar field holds a FrameLayout, so the cast expects that class under this ID.
        // With progressbar found but textview missing, the exception names textview.
        int id = R.id.progressbar;
        FrameLayout progressbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (progressbar != null) {
            id = R.id.textview;
            TextView textview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textview != null) {
                // The root is cast to FrameLayout only after both children are found.
                return new SuwLayoutProgressButtonBinding((FrameLayout) rootView, progressbar,
                        textview);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
