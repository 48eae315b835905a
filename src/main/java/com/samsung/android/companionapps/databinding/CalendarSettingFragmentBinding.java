/*
 * Gives typed access to nine named views of the calendar setting fragment layout: nested linear
 * layouts, two radio buttons with their labels, and a RecyclerView. Callers get an instance either
 * from inflate, which inflates the layout and passes its root to bind, or by calling bind on an
 * existing view. bind checks each child in a fixed order and either builds the binding with all of
 * them or throws, naming the first id it could not find. The root is stored separately and
 * returned by getRoot.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class CalendarSettingFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout calendarSamePhoneLayout;

    @NonNull
    public final LinearLayout calendarSettingListView;

    @NonNull
    public final LinearLayout calendarSettingScreen;

    @NonNull
    public final RadioButton customButton;

    @NonNull
    public final LinearLayout customLayout;

    @NonNull
    public final TextView customText;

    /**
     * This field is typed as a RecyclerView. If the view with this id is another class, the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView expandableListView;

    @NonNull
    public final RadioButton samePhoneButton;

    @NonNull
    public final TextView samePhoneText;

    /**
     * Every argument has already been checked non-null in bind, so callers can use the public
     * fields without null checks.
     */
    private CalendarSettingFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout calendarSamePhoneLayout,
            @NonNull LinearLayout calendarSettingListView,
            @NonNull LinearLayout calendarSettingScreen,
            @NonNull RadioButton customButton, @NonNull LinearLayout customLayout,
            @NonNull TextView customText, @NonNull RecyclerView expandableListView,
            @NonNull RadioButton samePhoneButton, @NonNull TextView samePhoneText) {
        this.rootView = rootView;
        this.calendarSamePhoneLayout = calendarSamePhoneLayout;
        this.calendarSettingListView = calendarSettingListView;
        this.calendarSettingScreen = calendarSettingScreen;
        this.customButton = customButton;
        this.customLayout = customLayout;
        this.customText = customText;
        this.expandableListView = expandableListView;
        this.samePhoneButton = samePhoneButton;
        this.samePhoneText = samePhoneText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the root of the layout file are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build fitting layout params,
        // while adding the view is left to the flag check below. A true flag with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.calendar_setting_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarSettingFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order. When several views are missing, only the first in this
        // order is reported.
        missingId: {
            // id is set before each lookup so that it names the failed view after a break.
            id = R.id.calendar_same_phone_layout;
            LinearLayout calendarSamePhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarSamePhoneLayout == null) {
                break missingId;
            }

            id = R.id.calendar_setting_list_view;
            LinearLayout calendarSettingListView = ViewBindings.findChildViewById(rootView, id);
            if (calendarSettingListView == null) {
                break missingId;
            }

            id = R.id.calendar_setting_screen;
            LinearLayout calendarSettingScreen = ViewBindings.findChildViewById(rootView, id);
            if (calendarSettingScreen == null) {
                break missingId;
            }

            id = R.id.custom_button;
            RadioButton customButton = ViewBindings.findChildViewById(rootView, id);
            if (customButton == null) {
                break missingId;
            }

            id = R.id.custom_layout;
            LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                break missingId;
            }

            id = R.id.custom_text;
            TextView customText = ViewBindings.findChildViewById(rootView, id);
            if (customText == null) {
                break missingId;
            }

            id = R.id.expandable_listView;
            RecyclerView expandableListView = ViewBindings.findChildViewById(rootView, id);
            if (expandableListView == null) {
                break missingId;
            }

            id = R.id.same_phone_button;
            RadioButton samePhoneButton = ViewBindings.findChildViewById(rootView, id);
            if (samePhoneButton == null) {
                break missingId;
            }

            id = R.id.same_phone_text;
            TextView samePhoneText = ViewBindings.findChildViewById(rootView, id);
            if (samePhoneText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. A root of another type throws ClassCastException
            // instead of the missing-view error.
            return new CalendarSettingFragmentBinding((LinearLayout) rootView,
                    calendarSamePhoneLayout, calendarSettingListView, calendarSettingScreen,
                    customButton, customLayout, customText, expandableListView, samePhoneButton,
                    samePhoneText);
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource entry,
        // which would replace the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
