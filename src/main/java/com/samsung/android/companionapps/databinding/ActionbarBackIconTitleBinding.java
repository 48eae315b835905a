/*
 * View binding for the actionbar_back_icon_title layout: inflate builds the layout without
 * attaching it, optionally adds it to the given parent, and then bind resolves the back icon and
 * title children by ID. bind is the single place that checks the children, so both entry points
 * fail the same way when one is missing.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ActionbarBackIconTitleBinding implements ViewBinding {
    @NonNull
    public final ImageView actionbarBackIcon;
    @NonNull
    public final TextView actionbarBackTitle;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ActionbarBackIconTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActionbarBackIconTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; when attachToParent
        // is true the view is added explicitly, which throws NullPointerException if viewGroup is
        // null.
        View inflate = layoutInflater.inflate(R.layout.actionbar_back_icon_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActionbarBackIconTitleBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.actionbarBackIcon = imageView;
        this.actionbarBackTitle = textView;
    }

    @NonNull
    public static ActionbarBackIconTitleBinding bind(@NonNull View view) {
        // id always holds the last ID looked up, so if the icon is found but the title is not, the
        // exception names actionbar_back_title.
        int id = R.id.actionbar_back_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.actionbar_back_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root itself is cast to LinearLayout without a check, so a different root
                // type throws ClassCastException.
                return new ActionbarBackIconTitleBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
