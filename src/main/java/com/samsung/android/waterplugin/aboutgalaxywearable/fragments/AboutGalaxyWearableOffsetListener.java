/*
 * Forwards every app bar offset change, unchanged and together with the same TextView, to one of
 * three static handlers. An integer fixed at construction picks the handler, so one listener class
 * can serve several screens.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.fragments;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.waterplugin.notifications.utils.UtilsKt;
import com.samsung.android.waterplugin.watchstatus.fragments.AboutWatchMainFragment;

public final class AboutGalaxyWearableOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Selects the handler: 0 and 1 are matched exactly, and every other value, negatives included,
     * goes to the AboutWatchMainFragment handler.
     */
    public final int index;
    public final TextView view;

    public AboutGalaxyWearableOffsetListener(TextView view, int i) {
        this.index = i;
        this.view = view;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (index) {
            case 0:
                AboutGalaxyWearableStartFragment.onAppBarOffsetChanged(view, appBarLayout, verticalOffset);
                break;
            case 1:
                UtilsKt.onAppBarOffsetChanged(view, appBarLayout, verticalOffset);
                break;
            default:
                AboutWatchMainFragment.onAppBarOffsetChanged(view, appBarLayout, verticalOffset);
                break;
        }
    }
}
