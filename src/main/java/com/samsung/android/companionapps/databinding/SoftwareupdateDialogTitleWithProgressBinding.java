/*
 * Binds the softwareupdate_dialog_title_with_progress layout, a LinearLayout root holding a
 * progress bar and a title text view. inflate creates the unattached tree, optionally adds it to a
 * parent, and passes it to bind. bind checks the progress bar first and then the text view,
 * constructing the binding only when both exist. If either is absent, it throws a
 * NullPointerException naming that ID.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class SoftwareupdateDialogTitleWithProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeslProgressBar progressForDialogTitle;

    @NonNull
    public final TextView tvDialogTitleWithProgress;

    private SoftwareupdateDialogTitleWithProgressBinding(@NonNull LinearLayout linearLayout,
                                                         @NonNull SeslProgressBar seslProgressBar,
                                                         @NonNull TextView textView) {
        rootView = linearLayout;
        progressForDialogTitle = seslProgressBar;
        tvDialogTitleWithProgress = textView;
    }
    @NonNull
    public static SoftwareupdateDialogTitleWithProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    @NonNull
    public static SoftwareupdateDialogTitleWithProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that bind gets this layout's root rather than the parent; when
        // attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.softwareupdate_dialog_title_with_progress, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoftwareupdateDialogTitleWithProgressBinding bind(@NonNull View view) {
        // The progress bar is looked up first; if it is absent, resId still holds its ID and the
        // text-view lookup never runs.
        int resId = R.id.progress_for_dialog_title;
        SeslProgressBar seslProgressBar = (SeslProgressBar) ViewBindings.findChildViewById(view, resId);
        if(seslProgressBar != null) {
            resId = R.id.tv_dialog_title_with_progress;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, resId);
            if(textView != null) {
                // The root is cast to LinearLayout without being looked up, so a root of another
                // type throws ClassCastException here.
                return new SoftwareupdateDialogTitleWithProgressBinding((LinearLayout) view, seslProgressBar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }
}
