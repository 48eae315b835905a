/*
 * View binding for the activity_voice_recorder_setting layout, exposing its app bar, collapsing
 * toolbar, fragment container and toolbar under a CoordinatorLayout root. Both inflate overloads
 * inflate without attaching, let the caller decide whether to add the view to a parent, and then
 * defer to bind, which looks up the four required children in a fixed order and stops at the first
 * one missing.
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

public final class ActivityVoiceRecorderSettingBinding implements ViewBinding {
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
    public static ActivityVoiceRecorderSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent, so the root gets no parent-derived layout parameters and is never
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityVoiceRecorderSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false keeps layout parameters from the parent
        // while leaving attachment to the explicit addView below; attachToParent true with a null
        // viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_voice_recorder_setting, viewGroup, false);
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

    private ActivityVoiceRecorderSettingBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.collapsingAppBar = collapsingToolbarLayout;
        this.settingViewFragment = frameLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityVoiceRecorderSettingBinding bind(@NonNull View view) {
        // Each lookup overwrites id before searching, so the thrown message names the first absent
        // child; for example, with app_bar and collapsing_app_bar present but
        // setting_view_fragment absent, id still holds setting_view_fragment when the throw is
        // reached.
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
                        // Reached only when all four children exist; the root is cast to
                        // CoordinatorLayout unchecked.
                        return new ActivityVoiceRecorderSettingBinding((CoordinatorLayout) view, appBarLayout, collapsingToolbarLayout, frameLayout, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
