/*
 * Sets a Toolbar up as an activity's support action bar with a title, home and up arrows, and a
 * navigation click handler. When the toolbar sits inside a CollapsingToolbarLayout, that layout is
 * given the same title.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActionBarUtils {
    public static void initActionBar(AppCompatActivity appCompatActivity, Toolbar toolbar, String actionBarTitle, View.OnClickListener navigationOnClickListener) {
        appCompatActivity.setSupportActionBar(toolbar);
        ViewParent parent = toolbar.getParent();
        // A CollapsingToolbarLayout draws its own title, so it gets the same text as the action
        // bar.
        if (parent instanceof CollapsingToolbarLayout) {
            ((CollapsingToolbarLayout) parent).setTitle(actionBarTitle);
        }
        toolbar.bringToFront();
        // getSupportActionBar returns the toolbar-backed bar only after the setSupportActionBar
        // call above, so these two steps must keep their order.
        ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
        supportActionBar.setTitle(actionBarTitle);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(navigationOnClickListener);
    }
}
