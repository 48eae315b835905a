/*
 * Decides whether auto update applies, based on the stored state, the region and the watch OS
 * version. Both region questions use the same fallback order: the MCC check first, the CSC check
 * only when MCC is not valid, and false when neither can be read.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate;

import android.content.Context;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.autoupdate.regioncheck.CscRegionCheck;
import com.samsung.android.companionapps.softwareupdate.autoupdate.regioncheck.MccRegionCheck;
import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class AutoUpdateValidationChecker {

    @NonNull
    private final Context context;

    public AutoUpdateValidationChecker(@NonNull final Context context) {
        this.context = context;
    }

    public boolean isAvailableToSupport() {
        AutoUpdateState state = AutoUpdateStateContext.getState(context);
        // Only SUPPORT and ACTIVE_MENU count. NONE, which is also the fallback for unknown stored
        // values, gives false.
        return (state == AutoUpdateState.SUPPORT)
                || (state == AutoUpdateState.ACTIVE_MENU);
    }

    public boolean isDefaultOn() {
        MccRegionCheck mccRegionCheck = new MccRegionCheck(context);
        if (mccRegionCheck.isValid()) {
            return mccRegionCheck.isDefaultOn();
        }
        CscRegionCheck cscRegionCheck = new CscRegionCheck();
        if (cscRegionCheck.isValid()) {
            return cscRegionCheck.isDefaultOn();
        }
        // Because this defaults to off, unreadable region data leaves the agreement dialog's
        // checkbox unchecked through AgreementDialogModel.isDefaultOn.
        Log.I("cannot read all values, so default off");
        return false;
    }

    public boolean isSupportRegion() {
        MccRegionCheck mccRegionCheck = new MccRegionCheck(context);
        if (mccRegionCheck.isValid()) {
            return mccRegionCheck.isSupport();
        }
        CscRegionCheck cscRegionCheck = new CscRegionCheck();
        if (cscRegionCheck.isValid()) {
            return cscRegionCheck.isSupport();
        }
        Log.I("cannot read all values, so not support");
        return false;
    }

    public boolean isSupportWearOsVersion() {
        return DeviceUtils.isWatchOSVersionHigherOrEqualThan(context, 3.5f);
    }
}
