/*
 * View binding for the activity_voice_recorder_sub_setting layout; it holds the same four children
 * as the voice recorder setting binding (app bar, collapsing app bar, fragment container, toolbar)
 * under a CoordinatorLayout root. Callers either inflate, which builds the tree, optionally adds
 * it to a parent and binds it, or call bind on an already inflated view; in both cases
 * construction succeeds only once every child has been found.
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

public final class ActivityVoiceRecorderSubSettingBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;
    @NonNull
    public final FrameLayout settingViewFragment;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public static ActivityVoiceRecorderSubSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience overload equivalent to inflating with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityVoiceRecorderSubSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater itself never attaches the layout; attaching happens in the next step only
        // when requested, and requesting it with a null viewGroup fails with NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_voice_recorder_sub_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    private ActivityVoiceRecorderSubSettingBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.collapsingAppBar = collapsingToolbarLayout;
        this.settingViewFragment = frameLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityVoiceRecorderSubSettingBinding bind(@NonNull View view) {
        // Lookups run in the order app_bar, collapsing_app_bar, setting_view_fragment, toolbar,
        // each nested inside the previous success, and id is updated before each one; if only
        // toolbar is missing, the message reports toolbar's resource name.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
            if (collapsingToolbarLayout != null) {
                id = R.id.setting_view_fragment;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        return new ActivityVoiceRecorderSubSettingBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, frameLayout, toolbar);
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the stored numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
