/*
 * Reads three auto-update flags once, at construction, from the bundle that the content-provider
 * call returns for "auto_update_info", and exposes them through read-only getters.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

public class AutoUpdateInfo {

    private boolean availableToSupport;
    private boolean checked;
    private boolean readyToShowInlineCue;

    public AutoUpdateInfo(@NonNull final Context applicationContext) {
        BaseBundle autoUpdateInfoBundle =
                AutoUpdateProvider.callContentProvider(applicationContext, "auto_update_info");
        // A null bundle leaves every flag false, which is also the value each getBoolean falls
        // back to when its key is missing.
        if (autoUpdateInfoBundle != null) {
            availableToSupport = autoUpdateInfoBundle.getBoolean("available_to_support", false);
            checked = autoUpdateInfoBundle.getBoolean("checked", false);
            readyToShowInlineCue = autoUpdateInfoBundle.getBoolean("ready_to_show_inline_cue", false);
        }
    }

    public boolean isAvailableToSupport() {
        return availableToSupport;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isReadyToShowInlineCue() {
        return readyToShowInlineCue;
    }
}
