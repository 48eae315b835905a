/*
 * Adapts two callback interfaces onto a single QuickLaunchFragmentOneUI8: activity results are
 * cast to ActivityResult and handed to onActivityResultReceived, and link taps go to onLinkClick.
 */
package com.samsung.android.waterplugin.quicklaunch.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.samsung.android.waterplugin.ui.LinkSpanTextView;

public final class QuickLaunchFragmentOneUI8Callback implements LinkSpanTextView.ClickListener, ActivityResultCallback {
    public final QuickLaunchFragmentOneUI8 fragment;

    public QuickLaunchFragmentOneUI8Callback(QuickLaunchFragmentOneUI8 quickLaunchFragmentOneUI8) {
        this.fragment = quickLaunchFragmentOneUI8;
    }

    /**
     * The untyped result is cast before forwarding, and a result of any other type throws
     * ClassCastException here.
     */
    public void onActivityResult(Object result) {
        QuickLaunchFragmentOneUI8.onActivityResultReceived(this.fragment, (ActivityResult) result);
    }

    public void onClick() {
        QuickLaunchFragmentOneUI8.onLinkClick(this.fragment);
    }
}
