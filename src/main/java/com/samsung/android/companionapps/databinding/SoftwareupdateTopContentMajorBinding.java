/*
 * Binds the softwareupdate_top_content_major layout: the root LinearLayout plus three TextViews
 * found by the ids tv_main_body, tv_main_oneui_version and tv_main_title. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks the TextViews up in that order and
 * throws a NullPointerException naming the first one missing, so a returned binding holds no
 * nulls.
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

public final class SoftwareupdateTopContentMajorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutTopContentMajor;
    @NonNull
    public final TextView tvMainBody;
    @NonNull
    public final TextView tvMainOneuiVersion;
    @NonNull
    public final TextView tvMainTitle;
    @NonNull
    private final LinearLayout rootView;

    private SoftwareupdateTopContentMajorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutTopContentMajor, @NonNull TextView tvMainBody,
            @NonNull TextView tvMainOneuiVersion, @NonNull TextView tvMainTitle) {
        this.rootView = rootView;
        this.layoutTopContentMajor = layoutTopContentMajor;
        this.tvMainBody = tvMainBody;
        this.tvMainOneuiVersion = tvMainOneuiVersion;
        this.tvMainTitle = tvMainTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SoftwareupdateTopContentMajorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoftwareupdateTopContentMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params; the separate addView below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.softwareupdate_top_content_major, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoftwareupdateTopContentMajorBinding bind(@NonNull View rootView) {
        // id of the first required view that could not be found
        int i;
        // The root is cast before any lookup, so a root that is not a LinearLayout throws a
        // ClassCastException before any id is checked.
        LinearLayout linearLayout = (LinearLayout) rootView;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_main_body);
        if (textView != null) {
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_main_oneui_version);
            if (textView2 != null) {
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_main_title);
                if (textView3 != null) {
                    return new SoftwareupdateTopContentMajorBinding(linearLayout, linearLayout, textView, textView2, textView3);
                }
                i = R.id.tv_main_title;
            } else {
                i = R.id.tv_main_oneui_version;
            }
        } else {
            i = R.id.tv_main_body;
        }
        // For example, if tv_main_body exists but tv_main_oneui_version does not, i holds
        // tv_main_oneui_version, the message names only that id, and tv_main_title is never looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
