/*
 * Binds the softwareupdate_st_preference_menu_widget_dot_badge layout, which has no child views to
 * look up. The binding holds only the root RelativeLayout, exposed both through getRoot and as
 * badgeLayout.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionapps.R;

public final class SoftwareupdateStPreferenceMenuWidgetDotBadgeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout badgeLayout;
    @NonNull
    private final RelativeLayout rootView;

    private SoftwareupdateStPreferenceMenuWidgetDotBadgeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout badgeLayout) {
        this.rootView = rootView;
        this.badgeLayout = badgeLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SoftwareupdateStPreferenceMenuWidgetDotBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoftwareupdateStPreferenceMenuWidgetDotBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, parent only supplies layout params here, and a true
        // attachToParent requires parent to be non-null.
        View root = inflater.inflate(R.layout.softwareupdate_st_preference_menu_widget_dot_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoftwareupdateStPreferenceMenuWidgetDotBadgeBinding bind(@NonNull View rootView) {
        // With no children to check, bind can fail in only two ways. A null rootView throws a
        // NullPointerException with the message "rootView", despite the @NonNull annotation, and a
        // root that is not a RelativeLayout throws a ClassCastException.
        if (rootView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            return new SoftwareupdateStPreferenceMenuWidgetDotBadgeBinding(relativeLayout, relativeLayout);
        }
        throw new NullPointerException("rootView");
    }
}
