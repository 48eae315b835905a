/*
 * Handles taps in the quick-option popup, with one of three actions picked by a mode fixed at
 * construction. Mode 0 closes the popup, prepares an uninstall and reopens the second popup in its
 * mode 1 for the app. Mode 1 selects the stored app even if it is null. Any other mode, including
 * the 2 set by the two-argument constructor, selects the app only when it is non-null.
 */
package com.samsung.android.waterplugin.watchapps.quickoptionpopup;

import android.view.View;

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;
import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.waterplugin.watchapps.handler.WatchAppsHandler;

public final class QuickOptionClickListener implements View.OnClickListener {
    public final WatchAppModel appModel;
    public final int mode;
    public final QuickOptionPopup2 popup;

    public QuickOptionClickListener(QuickOptionPopup2 quickOptionPopup2, WatchAppModel watchAppModel, int i) {
        this.mode = i;
        this.popup = quickOptionPopup2;
        this.appModel = watchAppModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WALog log = WALog.INSTANCE;
                log.d("QuickOptionPopup", "isAppOrderChanged: " + this.popup.isAppOrderChanged);
                log.d("QuickOptionPopup", "[startUninstallingApp]");
                this.popup.dismiss();
                WatchAppsHandler watchAppsHandler = this.popup.watchAppsHandler;
                watchAppsHandler.prepareUninstall();
                WatchAppModel watchAppModel = this.appModel;
                // The uninstall popup reopens only for an app with a name. Without one, the first
                // popup is dismissed and prepareUninstall still runs, but nothing more is shown.
                if ((watchAppModel != null ? watchAppModel.getAppName() : null) != null) {
                    QuickOptionPopup quickOptionPopup = this.popup.popup;
                    if (quickOptionPopup != null) {
                        quickOptionPopup.mode = 1;
                    }
                    if (quickOptionPopup != null) {
                        quickOptionPopup.appModel = watchAppModel;
                    }
                    // Actions are turned off in the shared apps state before the uninstall popup
                    // is shown.
                    watchAppsHandler.appsState.actionEnabled = false;
                    if (quickOptionPopup != null) {
                        quickOptionPopup.show();
                    }
                }
                break;
            case 1:
                this.popup.selectApp(this.appModel);
                break;
            default:
                WatchAppModel watchAppModel2 = this.appModel;
                if (watchAppModel2 != null) {
                    this.popup.selectApp(watchAppModel2);
                }
                break;
        }
    }

    public QuickOptionClickListener(WatchAppModel watchAppModel, QuickOptionPopup2 quickOptionPopup2) {
        this.mode = 2;
        this.appModel = watchAppModel;
        this.popup = quickOptionPopup2;
    }
}
