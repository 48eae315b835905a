/*
 * Routes a dialog confirmation click to either the uninstall-confirm handler or the watch-face OK
 * handler. The constructor that built the listener fixes both the choice and the argument types.
 * The two Object fields hold different classes depending on type, and onClick casts them back, so
 * the pairing set in each constructor must stay in step with the casts in the switch.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper;

import android.view.View;

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class WatchFaceActionClickListener implements View.OnClickListener {

    // Selects which handler onClick dispatches to
    public final int type;

    public final CommonDialog dialog;

    /**
     * Holds the package name String when type is 1, and the uninstall helper when type is 0.
     */
    public final Object firstArg;

    public final Object secondArg;

    /**
     * Sets type 1, so clicks send the string and the update helper to onWatchFaceOkClick.
     */
    public WatchFaceActionClickListener(CommonDialog commonDialog, String packageName, WatchFaceUpdateHelper watchFaceUpdateHelper) {
        this.type = 1;
        this.dialog = commonDialog;
        this.firstArg = packageName;
        this.secondArg = watchFaceUpdateHelper;
    }

    public WatchFaceActionClickListener(WatchFaceUninstallHelper watchFaceUninstallHelper, ExWatchFace exWatchFace, CommonDialog commonDialog) {
        this.type = 0;
        this.firstArg = watchFaceUninstallHelper;
        this.secondArg = exWatchFace;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WatchFaceUninstallHelper.onConfirmUninstallClick((WatchFaceUninstallHelper) this.firstArg, (ExWatchFace) this.secondArg, this.dialog, view);
                return;
            default:
                WatchFaceUpdateHelper.onWatchFaceOkClick(this.dialog, (String) this.firstArg, (WatchFaceUpdateHelper) this.secondArg, view);
                return;
        }
    }
}
