/*
 * Binds the views of the softwareupdate_activity_setting layout, whose CoordinatorLayout root
 * holds an app bar, a collapsing toolbar layout, a toolbar and a fragment container. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * resource ID and calls the private constructor only when all four are found, so each looked-up
 * field of a returned binding is non-null. Otherwise bind throws a NullPointerException naming the
 * first missing ID.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;

public final class SoftwareupdateActivitySettingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout softwareUpdateMenuAppBar;

    @NonNull
    public final CollapsingToolbarLayout softwareUpdateMenuCollapsingAppBar;

    @NonNull
    public final FragmentContainerView softwareUpdateMenuContainer;

    @NonNull
    public final Toolbar softwareUpdateMenuToolbar;

    private SoftwareupdateActivitySettingBinding(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull FragmentContainerView fragmentContainerView,
            @NonNull Toolbar toolbar) {
        rootView =coordinatorLayout;
        softwareUpdateMenuAppBar =appBarLayout;
        softwareUpdateMenuCollapsingAppBar=collapsingToolbarLayout;
        softwareUpdateMenuContainer=fragmentContainerView;
        softwareUpdateMenuToolbar=toolbar;
    }
    @NonNull
    public static SoftwareupdateActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater){
        // A null parent and false leave the inflated tree detached and without layout params from
        // any parent, so the caller must attach getRoot() itself.
        return inflate(layoutInflater,null,false);
    }
    @NonNull
    public static SoftwareupdateActivitySettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when attachToParent is true, so the
        // returned view is the layout's own root rather than the parent, and attaching happens
        // separately below; with attachToParent true, viewGroup must be non-null or addView fails.
        View inflate = layoutInflater.inflate(R.layout.softwareupdate_activity_setting,viewGroup,false);
        if(attachToParent){
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    @NonNull
    public CoordinatorLayout getRoot(){
        return rootView;
    }
    @NonNull
    public static SoftwareupdateActivitySettingBinding bind(@NonNull View view){
        // resId is reassigned before each lookup, so when a lookup returns null the exception
        // below reports that view's ID; the order is app bar, collapsing app bar, container,
        // toolbar.
        int resId =R.id.software_update_menu_app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, resId);
        if(appBarLayout != null){
            resId = R.id.software_update_menu_collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, resId);
            if(collapsingToolbarLayout != null){
                resId = R.id.software_update_menu_container;
                FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, resId);
                if(fragmentContainerView != null){
                    resId = R.id.software_update_menu_toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, resId);
                    if(toolbar != null){
                        // The root is not looked up but cast to CoordinatorLayout, so a root of
                        // another type raises ClassCastException here instead of the missing-view
                        // exception.
                        return new SoftwareupdateActivitySettingBinding(
                                (CoordinatorLayout)view, appBarLayout, collapsingToolbarLayout, fragmentContainerView,toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }
}
