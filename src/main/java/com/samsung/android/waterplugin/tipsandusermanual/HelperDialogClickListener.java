/*
 * A dialog button listener bound to a cloud helper instance. Depending on kind, it passes the
 * helper, the dialog and the button index to the helper's flight-mode settings, mobile-data
 * settings or download-retry handler.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import android.content.DialogInterface;

public final class HelperDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TipsAndUserManualCloudHelper target;

    public HelperDialogClickListener(TipsAndUserManualCloudHelper tipsAndUserManualCloudHelper, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualCloudHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 and kind 1 select the two settings handlers; 2 or any other value selects the
        // retry handler.
        switch (this.kind) {
            case 0:
                TipsAndUserManualCloudHelper.onFlightModeSettingsClick(this.target, dialogInterface, which);
                return;
            case 1:
                TipsAndUserManualCloudHelper.onMobileDataSettingsClick(this.target, dialogInterface, which);
                return;
            default:
                TipsAndUserManualCloudHelper.onDownloadErrorRetryClick(this.target, dialogInterface, which);
                return;
        }
    }
}
