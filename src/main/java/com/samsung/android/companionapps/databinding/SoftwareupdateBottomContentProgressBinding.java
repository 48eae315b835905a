/*
 * Binds the softwareupdate_bottom_content_progress layout, whose LinearLayout root holds a
 * horizontal progress bar inside a RelativeLayout, a ConstraintLayout of text, a progress
 * LinearLayout and two text views for the percentage and the time left. inflate creates the tree
 * and passes it to bind. bind casts the root, then looks up six children by ID and constructs the
 * binding only when every one is found. A missing child ends in a NullPointerException that names
 * its resource ID, and the root also serves as layoutBottomContentProgress.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class SoftwareupdateBottomContentProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutBottomContentProgress;

    @NonNull
    public final RelativeLayout layoutHorizontalProgressBar;

    @NonNull
    public final ConstraintLayout layoutHorizontalProgressBarText;

    @NonNull
    public final LinearLayout layoutProgress;

    @NonNull
    public final ProgressBar progressbarBottomContentHorizontalProgress;

    @NonNull
    public final TextView textviewBottomContentProgressPercent;

    @NonNull
    public final TextView textviewBottomContentProgressTimeLeft;

    private SoftwareupdateBottomContentProgressBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayout2,
            @NonNull RelativeLayout relativeLayout,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayout linearLayout3,
            @NonNull ProgressBar progressBar,
            @NonNull TextView textView,
            @NonNull TextView textView2) {
        rootView =linearLayout;
        layoutBottomContentProgress =linearLayout2;
        layoutHorizontalProgressBar=relativeLayout;
        layoutHorizontalProgressBarText=constraintLayout;
        layoutProgress=linearLayout3;
        progressbarBottomContentHorizontalProgress=progressBar;
        textviewBottomContentProgressPercent=textView;
        textviewBottomContentProgressTimeLeft=textView2;
    }
    @NonNull
    public static SoftwareupdateBottomContentProgressBinding inflate(
            @NonNull LayoutInflater layoutInflater){
        // Inflates with no parent and without attaching; the caller places getRoot() into its own
        // hierarchy.
        return inflate(layoutInflater, null, false);
    }
    @NonNull
    public static SoftwareupdateBottomContentProgressBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent){
        // attachToRoot is false even when attachToParent is true, because inflating with true
        // would return the parent instead of this layout's root; a true attachToParent requires a
        // non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.softwareupdate_bottom_content_progress,viewGroup,false);
        if(attachToParent){
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    @NonNull
    public LinearLayout getRoot(){
        return rootView;
    }
    @NonNull
    public static SoftwareupdateBottomContentProgressBinding bind(@NonNull View view){
        // The root is cast before any lookup, so a root of the wrong type fails with
        // ClassCastException before any missing-view check runs.
        LinearLayout linearLayout = (LinearLayout) view;
        // Six lookups follow in this order: RelativeLayout, ConstraintLayout, progress layout,
        // progress bar, percent text, time-left text; each assigns resId first so a failure
        // reports the right ID.
        int resId = R.id.layout_horizontal_progress_bar;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, resId);
        if (relativeLayout != null){
            resId = R.id.layout_horizontal_progress_bar_text;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, resId);
            if (constraintLayout != null) {
                resId = R.id.layout_progress;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, resId);
                if (linearLayout2 != null) {
                    resId = R.id.progressbar_bottom_content_horizontal_progress;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, resId);
                    if (progressBar != null) {
                        resId = R.id.textview_bottom_content_progress_percent;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, resId);
                        if (textView != null) {
                            resId = R.id.textview_bottom_content_progress_time_left;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, resId);
                            if (textView2 != null) {
                                // The root is passed twice, for rootView and
                                // layoutBottomContentProgress; textView (percent) and textView2
                                // (time left) go in that order, so swapping them would exchange
                                // the two labels.
                                return new SoftwareupdateBottomContentProgressBinding(
                                        linearLayout, linearLayout, relativeLayout, constraintLayout, linearLayout2, progressBar, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested null checks fails; resId then holds the ID whose
        // lookup returned null, and getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }
}
