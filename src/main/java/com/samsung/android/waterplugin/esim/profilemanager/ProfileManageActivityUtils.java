package com.samsung.android.waterplugin.esim.profilemanager;

import android.content.Intent;

/**
 * Helpers of the profile-management screen. It hands its state in (handleControlParameter); a
 * screen opened from it gets the same watch, profile, entry point and mode as extras
 * (putProfileExtras), under the names EsimActivityLauncher.launchProfileInfoActivity uses.
 */
public class ProfileManageActivityUtils {
    private static ProfileManageActivityControlParameter sControlParameter;

    public ProfileManageActivityControlParameter controlParameter;

    public static void handleControlParameter(ProfileManageActivityUtils utils, ProfileManageActivityControlParameter parameter) {
        utils.controlParameter = parameter;
        sControlParameter = parameter;
    }

    /** Nothing is added while no profile-management screen has handed its state in. */
    public static void putProfileExtras(Intent intent) {
        ProfileManageActivityControlParameter parameter = sControlParameter;
        if (intent == null || parameter == null) {
            return;
        }
        intent.putExtra("deviceid", parameter.mDeviceId);
        intent.putExtra("profile_id", parameter.mProfileId);
        intent.putExtra("from", parameter.mFrom);
        intent.putExtra("mode", parameter.mMode.key);
    }
}
