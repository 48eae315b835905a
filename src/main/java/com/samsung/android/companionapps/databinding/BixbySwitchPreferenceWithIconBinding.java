/*
 * Holds typed references to the five child views of a switch-preference row with an icon, under a
 * LinearLayout root. The inflate overloads inflate that layout, attach it to a parent only on
 * request, and hand the root to bind. bind looks up the divider, icon, icon frame, switch and
 * title by id in that fixed order. It returns the binding only when all five are found; otherwise
 * it throws a NullPointerException naming the first id that was missing. The icon, switch and
 * title use platform android.R ids, while the divider and icon frame use app ids.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

/**
 * A view binding for bixby_switch_preference_with_icon.xml
 */
public final class BixbySwitchPreferenceWithIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout iconFrame;

    @NonNull
    public final SwitchCompat switchWidget;

    @NonNull
    public final TextView title;

    private BixbySwitchPreferenceWithIconBinding(@NonNull final LinearLayout rootView,
                                                 @NonNull final View divider, @NonNull final ImageView icon,
                                                 @NonNull final FrameLayout iconFrame,
                                                 @NonNull final SwitchCompat switchWidget, @NonNull final TextView title) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.iconFrame = iconFrame;
        this.switchWidget = switchWidget;
        this.title = title;
    }

    @NonNull
    public static BixbySwitchPreferenceWithIconBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BixbySwitchPreferenceWithIconBinding inflate(@NonNull final LayoutInflater inflater,
                                                               @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the root is the
        // inflated view, not the parent. If attachToParent is true and parent is null, addView
        // throws a NullPointerException.
        final View root = inflater.inflate(R.layout.bixby_switch_preference_with_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BixbySwitchPreferenceWithIconBinding bind(@NonNull final View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labelled block lets each failed lookup jump straight to the throw, with id still
        // holding the view that was not found. If both divider and title are missing, the message
        // names divider, because it is checked first.
        missingId: {
            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = android.R.id.icon;
            final ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_frame;
            final FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
            if (iconFrame == null) {
                break missingId;
            }

            id = android.R.id.switch_widget;
            final SwitchCompat switchWidget = ViewBindings.findChildViewById(rootView, id);
            if (switchWidget == null) {
                break missingId;
            }

            id = android.R.id.title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new BixbySwitchPreferenceWithIconBinding((LinearLayout) rootView, divider, icon,
                    iconFrame, switchWidget, title);
        }
        // getResourceName gives the full "package:type/name" form, which makes the failing view
        // easy to find.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
