/*
 * Binds the softwareupdate_st_preference_menu_badge layout, whose summary, title and widget frame
 * children carry platform ids from android.R rather than app ids. inflate inflates the layout and
 * passes the root to bind. bind looks the three children up in that order and throws on the first
 * one missing, then casts the root to LinearLayout.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class SoftwareupdateStPreferenceMenuBadgeBinding implements ViewBinding {
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout widgetFrame;
    @NonNull
    private final LinearLayout rootView;

    private SoftwareupdateStPreferenceMenuBadgeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView summary, @NonNull TextView title, @NonNull LinearLayout widgetFrame) {
        this.rootView = rootView;
        this.summary = summary;
        this.title = title;
        this.widgetFrame = widgetFrame;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SoftwareupdateStPreferenceMenuBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoftwareupdateStPreferenceMenuBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; the addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.softwareupdate_st_preference_menu_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoftwareupdateStPreferenceMenuBadgeBinding bind(@NonNull View rootView) {
        // id of the first required view that could not be found
        int i;
        // These are framework ids, so a failure message names them in the android package, for
        // instance "Missing required view with ID: android:id/summary".
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.summary);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (textView2 != null) {
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, android.R.id.widget_frame);
                if (linearLayout != null) {
                    // The root is cast only here, after all three lookups succeed. A root of
                    // another ViewGroup type that has all three children therefore throws a
                    // ClassCastException at this point instead of the missing-view error.
                    return new SoftwareupdateStPreferenceMenuBadgeBinding((LinearLayout) rootView, textView, textView2, linearLayout);
                }
                i = android.R.id.widget_frame;
            } else {
                i = android.R.id.title;
            }
        } else {
            i = android.R.id.summary;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
