/*
 * Holds typed references to the views of the calendar setting activity layout: a coordinator root
 * with an app bar, a collapsing toolbar, a toolbar and a frame used as a fragment container.
 * inflate builds the view tree without attaching it, adds it to the parent only if asked, then
 * hands it to bind. bind looks up each required child by id and fails at once with the resource
 * name of the first missing one.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;

public final class CalendarSettingActivityBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar calendarSettingToolbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;

    /**
     * This is the same object as rootView; bind takes it from a cast of the root rather than from
     * an id lookup.
     */
    @NonNull
    public final CoordinatorLayout layoutFullscreenRootLayout;

    @NonNull
    public final FrameLayout settingViewFragment;

    /**
     * The constructor is private, so instances come only from bind, after every view has been
     * found non-null.
     */
    private CalendarSettingActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull Toolbar calendarSettingToolbar,
            @NonNull CollapsingToolbarLayout collapsingAppBar,
            @NonNull CoordinatorLayout layoutFullscreenRootLayout,
            @NonNull FrameLayout settingViewFragment) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.calendarSettingToolbar = calendarSettingToolbar;
        this.collapsingAppBar = collapsingAppBar;
        this.layoutFullscreenRootLayout = layoutFullscreenRootLayout;
        this.settingViewFragment = settingViewFragment;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding by hand keeps the returned view as
        // the layout's root rather than the parent. If attachToParent is true while parent is
        // null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.calendar_setting_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarSettingActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this labeled block leaves
        // id naming the view that was missing.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.calendar_setting_toolbar;
            Toolbar calendarSettingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (calendarSettingToolbar == null) {
                break missingId;
            }

            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingAppBar == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the passed view is not a CoordinatorLayout.
            CoordinatorLayout layoutFullscreenRootLayout = (CoordinatorLayout) rootView;

            id = R.id.setting_view_fragment;
            FrameLayout settingViewFragment = ViewBindings.findChildViewById(rootView, id);
            if (settingViewFragment == null) {
                break missingId;
            }

            return new CalendarSettingActivityBinding((CoordinatorLayout) rootView, appBar,
                    calendarSettingToolbar, collapsingAppBar, layoutFullscreenRootLayout,
                    settingViewFragment);
        }
        // For example, if no app bar is found, id still holds R.id.app_bar and the message ends
        // with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
