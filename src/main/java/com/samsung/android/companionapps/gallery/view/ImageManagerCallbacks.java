/*
 * Serves one image manager fragment as both its bottom navigation item listener and an
 * activity-result callback. Each event goes to a static fragment method, with the fragment as the
 * first argument.
 */
package com.samsung.android.companionapps.gallery.view;

import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ImageManagerCallbacks implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener, ActivityResultCallback {
    public final ImageManagerFragment fragment;

    public ImageManagerCallbacks(ImageManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return ImageManagerFragment.onBottomMenuItemSelected(this.fragment, menuItem);
    }

    @Override
    public void onActivityResult(Object result) {
        // The result arrives untyped and is cast to ActivityResult before it is forwarded.
        ImageManagerFragment.onStoryResult(this.fragment, (ActivityResult) result);
    }
}
