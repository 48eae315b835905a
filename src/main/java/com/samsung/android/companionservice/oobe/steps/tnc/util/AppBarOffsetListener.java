/*
 * Forwards app bar offset changes to a static handler on one of eight screen classes, picking the
 * class by the selector and casting the stored target to it. This lets one listener type serve the
 * terms-and-conditions helper and several unrelated activities and fragments. Target and selector
 * must be paired correctly at construction. The target is held as a plain Object, so a selector
 * that names a different class than the target's makes the cast throw ClassCastException on the
 * first offset change.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.util;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.waterplugin.activity.TipsActivity;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import com.samsung.android.waterplugin.settings.module.accessibility.installedapps.InstalledAppsFragment;
import com.samsung.android.waterplugin.settings.module.general.Input.DeleteLanguageFragment;
import com.samsung.android.waterplugin.tipsandusermanual.tablet.TipsAndUserManualContentsListFragment;
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Untyped so that one field can hold any of the eight receivers; only the selector fixes what
     * its real type must be.
     */
    public final Object target;
    public final int selector;

    public AppBarOffsetListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (this.selector) {
            case 0:
                TncExpandedAppbarHelper.dispatchOffsetChanged((TncExpandedAppbarHelper) this.target, appBarLayout, verticalOffset);
                return;
            case 1:
                TipsActivity.onAppBarOffsetChanged((TipsActivity) this.target, appBarLayout, verticalOffset);
                return;
            case 2:
                MainInfoActivity.onAppBarOffsetChanged((MainInfoActivity) this.target, appBarLayout, verticalOffset);
                return;
            case 3:
                InstalledAppsFragment.onAppBarOffsetChanged((InstalledAppsFragment) this.target, appBarLayout, verticalOffset);
                return;
            case 4:
                DeleteLanguageFragment.onAppBarOffsetChanged((DeleteLanguageFragment) this.target, appBarLayout, verticalOffset);
                return;
            case 5:
                TipsAndUserManualContentsListFragment.onAppBarOffsetChanged((TipsAndUserManualContentsListFragment) this.target, appBarLayout, verticalOffset);
                return;
            case 6:
                WatchFaceMainActivity.onAppBarOffsetChanged((WatchFaceMainActivity) this.target, appBarLayout, verticalOffset);
                return;
            // Any selector outside 0 to 6 lands here, so a value like 8 still expects a
            // StorageListFragment target.
            default:
                StorageListFragment.onAppBarOffsetChanged((StorageListFragment) this.target, appBarLayout, verticalOffset);
                return;
        }
    }
}
