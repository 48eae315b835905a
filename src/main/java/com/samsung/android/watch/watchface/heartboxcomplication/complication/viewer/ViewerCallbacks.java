/*
 * Bundles several single-method callbacks in one class, with the integer given at construction
 * choosing what getColor and onNeedToUpdate do. Colors are opaque white, except ids 9 and 15,
 * which give white at half alpha. Update ids 22 through 28 each route to their own
 * WatchFaceFactory handler, and any other id routes to the default one. The inset, intent and tab
 * callbacks ignore the id and delegate directly, so one instance can serve whichever of these
 * interfaces its caller expects.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.content.Intent;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.esim.profilemanager.ProfileManageActivityUtils;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment.WatchFaceFestivalCategoryFragment;
import com.samsung.android.waterplugin.watchface.presentation.factory.WatchFaceFactory;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.text.ColorSource;

public final class ViewerCallbacks implements ColorSource, OnApplyWindowInsetsListener, Navigator.IntentHandler,
        TabLayoutMediator.TabConfigurationStrategy, WatchfaceUpdateListener {
    /**
     * Fixed at construction; it selects the branch taken by getColor and onNeedToUpdate only.
     */
    public final int callbackId;

    public ViewerCallbacks(int callbackId) {
        this.callbackId = callbackId;
    }

    @Override
    public final int getColor() {
        // Example: id 9 or 15 returns white with alpha 127 of 255, roughly 50 percent opacity;
        // every other id, including any outside 0 to 17, returns -1, which is opaque white.
        switch (this.callbackId) {
            case 0:
                return -1;
            case 1:
                return -1;
            case 2:
                return -1;
            case 3:
                return -1;
            case 4:
                return -1;
            case 5:
                return -1;
            case 6:
                return -1;
            case 7:
                return -1;
            case 8:
                return -1;
            case 9:
                return ColorUtils.setAlphaComponent(-1, 127);
            case 10:
                return -1;
            case 11:
                return -1;
            case 12:
                return -1;
            case 13:
                return -1;
            case 14:
                return -1;
            case 15:
                return ColorUtils.setAlphaComponent(-1, 127);
            case 16:
                return -1;
            case 17:
                return -1;
            default:
                return -1;
        }
    }

    @Override
    public final void onNeedToUpdate() {
        // Ids 22 through 28 map in order to the first through seventh face update, so id 24 calls
        // onThirdFaceUpdate; any other id, including the color ids, falls through to
        // onDefaultFaceUpdate.
        switch (this.callbackId) {
            case 22:
                WatchFaceFactory.onFirstFaceUpdate();
                return;
            case 23:
                WatchFaceFactory.onSecondFaceUpdate();
                return;
            case 24:
                WatchFaceFactory.onThirdFaceUpdate();
                return;
            case 25:
                WatchFaceFactory.onFourthFaceUpdate();
                return;
            case 26:
                WatchFaceFactory.onFifthFaceUpdate();
                return;
            case 27:
                WatchFaceFactory.onSixthFaceUpdate();
                return;
            case 28:
                WatchFaceFactory.onSeventhFaceUpdate();
                return;
            default:
                WatchFaceFactory.onDefaultFaceUpdate();
                return;
        }
    }

    /**
     * The status bar inset listener UiUtil.setStatusBarInset installs: pads the view by the status
     * bar insets (replacing its padding) and passes the insets on unchanged.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsCompat;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        // Same for every id: the profile extras are added to the intent being built.
        ProfileManageActivityUtils.putProfileExtras(intent);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Same for every id: setting up the tab at this position is left to the fragment's
        // configureTab.
        WatchFaceFestivalCategoryFragment.configureTab(tab, position);
    }
}
