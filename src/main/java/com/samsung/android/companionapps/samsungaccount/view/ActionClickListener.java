/*
 * Routes a view click to one of several static handlers spread across different screens, chosen by
 * an integer fixed when the listener is built. The listener keeps no other state.
 */
package com.samsung.android.companionapps.samsungaccount.view;

import android.view.View;

import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment.SaveBackupToSamsungCloudFragment;
import com.samsung.android.waterplugin.esim.test.feature.EsimUiTestFragment;
import com.samsung.android.waterplugin.notifications.view.settings.NotificationAdvancedSettingsFragment;
import com.samsung.android.waterplugin.settings.module.google.GoogleFragment;
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenFolderView;

/**
 * OnClickListener that forwards clicks to the static click handler selected by actionId.
 */

final public class ActionClickListener implements View.OnClickListener {
    /**
     * Valid values are 0 to 6; any other value matches no case, so the click is ignored.
     */
    public final int actionId;

    public ActionClickListener(int actionId) {
        this.actionId = actionId;
    }

    // Unused
    private final void noOp(View view) {
    }

    @Override
    public final void onClick(View view) {
        // Each handler is static and receives only the clicked view, so it has to find any needed
        // state from that view.
        switch (this.actionId) {
            // SaMainActivity attaches action 0 to its login request button.
            case 0:
                SaMainActivity.onLoginRequestClick(view);
                break;
            case 1:
                SaveBackupToSamsungCloudFragment.onBackupViewClick(view);
                break;
            case 2:
                EsimUiTestFragment.onTestButtonClick(view);
                break;
            case 3:
                EsimUiTestFragment.onTestOptionClick(view);
                break;
            case 4:
                NotificationAdvancedSettingsFragment.onSettingClick(view);
                break;
            case 5:
                GoogleFragment.onDigitalAssistantClick(view);
                break;
            case 6:
                AppsScreenFolderView.onFolderViewClick(view);
                break;
        }
    }
}
