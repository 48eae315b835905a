/*
 * Gives callers static access to auto-update state and software update identifiers. Some calls go
 * through AutoUpdateProvider, some read AutoUpdateInfo or AutoUpdateValidationChecker, and the
 * auto-install queries and setter each get a fresh auto-update action from PluginFactory on every
 * call. No state is held between calls.
 */
package com.samsung.android.companionapps.softwareupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.c;

import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateInfo;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateProvider;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateValidationChecker;
import com.samsung.android.companionapps.softwareupdate.factory.plugin.PluginFactory;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class SoftwareUpdateManager {
    /**
     * Tapping the inline cue only clears the flag that makes the cue show after an update.
     */
    public static void clickedAutoUpdateInlineCueButton(@NonNull Context context) {
        clearReadyToShowInlineCueAfterUpdate(context);
    }

    private static void clearReadyToShowInlineCueAfterUpdate(@NonNull Context context) {
        Log.I("");
        AutoUpdateProvider.callContentProvider(context, "clear_ready_to_show_inline_cue_after_update");
    }

    @Nullable
    public static String getFotaId(@NonNull Context context) {
        String deviceId = DeviceUtils.getConnectDeviceId(context);

        // With no connected device id, whether null or empty, no id is built and null is returned.
        if (TextUtils.isEmpty(deviceId)) return null;

        return c.f("TWID:", deviceId);
    }

    /**
     * Reports the plugin's default auto-install state for the terms-and-conditions step.
     */
    public static boolean isDefaultOnAutoInstall(@NonNull Context context) {
        return PluginFactory.get(context).createAutoUpdateAction().isDefaultOnAutoInstallForTnC();
    }

    /**
     * Checks run in order and stop at the first miss: auto update must be supported, must still be
     * off, and only then is the stored cue flag returned.
     */
    public static boolean isReadyToShowAutoUpdateInlineCue(@NonNull Context context) {
        AutoUpdateInfo autoUpdateInfo = new AutoUpdateInfo(context);

        if (!autoUpdateInfo.isAvailableToSupport()) {
            Log.I("not support auto update, so does not need to show");
            return false;
        }

        if (autoUpdateInfo.isChecked()) {
            Log.I("already turned on, so does not need to show");
            return false;
        }

        boolean isReadyToShowInlineCue = autoUpdateInfo.isReadyToShowInlineCue();

        Log.I("ready to show inline cue after update: " + isReadyToShowInlineCue);

        return isReadyToShowInlineCue;
    }

    /**
     * Asks the plugin whether auto-install can be offered at the terms-and-conditions step.
     */
    public static boolean isSupportAutoInstall(@NonNull Context context) {
        return PluginFactory.get(context).createAutoUpdateAction().isSupportAutoInstallForTnC();
    }

    /**
     * Visibility in search depends only on the validation checker's support test, not on whether
     * auto update is already on.
     */
    public static boolean needToShowMenuInSearchResult(@NonNull Context context) {
        AutoUpdateValidationChecker autoUpdateValidationChecker = new AutoUpdateValidationChecker(context);

        return autoUpdateValidationChecker.isAvailableToSupport();
    }

    public static void setInitialAutoInstallValueBySetupWizard(Context context, boolean checked) {
        // Passes the setup wizard's choice to the plugin as the initial auto-update value after
        // terms and conditions.
        PluginFactory.get(context).createAutoUpdateAction().setInitialAutoUpdateAfterTnC(checked);
    }
}
