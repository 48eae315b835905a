/*
 * Binds the item_setting_calendar_group layout: a LinearLayout root that also serves as
 * calendarAccountContainer, plus a title, a title container and a sub title found by ID. inflate
 * builds the tree and bind checks the three children. It returns a binding only when all are
 * present, and otherwise throws a NullPointerException that names the first missing ID. Callers
 * read the public final fields directly.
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

public final class ItemSettingCalendarGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root, filled in bind by a cast rather than an ID search.
     */
    @NonNull
    public final LinearLayout calendarAccountContainer;

    @NonNull
    public final TextView calendarAccountTitle;

    @NonNull
    public final LinearLayout calendarAccountTitleContainer;

    @NonNull
    public final TextView calendarAccountTitleSub;

    @NonNull
    public static ItemSettingCalendarGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingCalendarGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true, parent must be
        // non-null, since addView is called on it below.
        View root = inflater.inflate(R.layout.item_setting_calendar_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemSettingCalendarGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout calendarAccountContainer, @NonNull TextView calendarAccountTitle, @NonNull LinearLayout calendarAccountTitleContainer, @NonNull TextView calendarAccountTitleSub) {
        this.rootView = rootView;
        this.calendarAccountContainer = calendarAccountContainer;
        this.calendarAccountTitle = calendarAccountTitle;
        this.calendarAccountTitleContainer = calendarAccountTitleContainer;
        this.calendarAccountTitleSub = calendarAccountTitleSub;
    }

    @NonNull
    public static ItemSettingCalendarGroupBinding bind(@NonNull View rootView) {
        int id;
        missing_id: {
            // The cast comes first, so a root of the wrong type fails with ClassCastException
            // before any lookup. id is still unassigned at this point, which is allowed because
            // the block can only be left by a break after id has been set.
            LinearLayout calendarAccountContainer = (LinearLayout)rootView;
            id = R.id.calendar_account_title;
            TextView calendarAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (calendarAccountTitle == null) {
                break missing_id;
            }
            id = R.id.calendar_account_title_container;
            // If calendar_account_title was found but this container is missing, the break leaves
            // id equal to R.id.calendar_account_title_container.
            LinearLayout calendarAccountTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (calendarAccountTitleContainer == null) {
                break missing_id;
            }
            id = R.id.calendar_account_title_sub;
            TextView calendarAccountTitleSub = ViewBindings.findChildViewById(rootView, id);
            // Checked last, so it is named only when both earlier lookups succeeded.
            if (calendarAccountTitleSub == null) {
                break missing_id;
            }
            // The root is passed twice, as rootView and as calendarAccountContainer, so getRoot()
            // and that field return the same view.
            return new ItemSettingCalendarGroupBinding((LinearLayout)rootView, calendarAccountContainer, calendarAccountTitle, calendarAccountTitleContainer, calendarAccountTitleSub);
        }
        // The message is the fixed prefix plus the full resource name of the first ID that was not
        // found.
        String missedResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missedResource));
    }
}
