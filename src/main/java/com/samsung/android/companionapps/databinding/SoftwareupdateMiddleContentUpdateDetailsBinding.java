/*
 * Binds the softwareupdate_middle_content_update_details layout, exposing its what's-new
 * container, description container and description TextView alongside the root. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds the three children by id in a
 * fixed order and throws a NullPointerException naming the first one that is absent, so a returned
 * binding has no null fields.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.activity.customize.RoundedCorner;
import com.samsung.android.companionapps.softwareupdate.ui.activity.customize.RoundedCorner.FirstLayer;

public final class SoftwareupdateMiddleContentUpdateDetailsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout layoutMiddleContentUpdateDetails;
    @NonNull
    public final RoundedCorner.FirstLayer layoutMiddleContentWhatsnew;
    @NonNull
    public final LinearLayout layoutMiddleContentWhatsnewDescription;
    @NonNull
    public final TextView textviewMiddleContentWhatsnewDescription;
    @NonNull
    private final RelativeLayout rootView;

    private SoftwareupdateMiddleContentUpdateDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutMiddleContentUpdateDetails, @NonNull FirstLayer layoutMiddleContentWhatsnew,
            @NonNull LinearLayout layoutMiddleContentWhatsnewDescription,
            @NonNull TextView textviewMiddleContentWhatsnewDescription) {
        this.rootView = rootView;
        this.layoutMiddleContentUpdateDetails = layoutMiddleContentUpdateDetails;
        this.layoutMiddleContentWhatsnew = layoutMiddleContentWhatsnew;
        this.layoutMiddleContentWhatsnewDescription = layoutMiddleContentWhatsnewDescription;
        this.textviewMiddleContentWhatsnewDescription = textviewMiddleContentWhatsnewDescription;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SoftwareupdateMiddleContentUpdateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoftwareupdateMiddleContentUpdateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout params for the root.
        // Attaching happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.softwareupdate_middle_content_update_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoftwareupdateMiddleContentUpdateDetailsBinding bind(@NonNull View rootView) {
        // id of the first required view that could not be found
        int i;
        // Here the root is cast before any lookup, so a root that is not a RelativeLayout always
        // fails with a ClassCastException, no matter which children exist.
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        FirstLayer firstLayer = (FirstLayer) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_whatsnew);
        if (firstLayer != null) {
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_middle_content_whatsnew_description);
            if (linearLayout != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_middle_content_whatsnew_description);
                if (textView != null) {
                    // relativeLayout fills both the rootView and layoutMiddleContentUpdateDetails
                    // slots, followed by the three found views in field order.
                    return new SoftwareupdateMiddleContentUpdateDetailsBinding(relativeLayout, relativeLayout, firstLayer, linearLayout, textView);
                }
                i = R.id.textview_middle_content_whatsnew_description;
            } else {
                i = R.id.layout_middle_content_whatsnew_description;
            }
        } else {
            i = R.id.layout_middle_content_whatsnew;
        }
        // Only one id is ever reported. For example, with layout_middle_content_whatsnew present
        // but its description container absent, i is layout_middle_content_whatsnew_description
        // and the TextView lookup never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
