/*
 * Region check keyed on the device sales code: the code read at construction is matched against a
 * list where the feature is not supported and a list where it is supported but starts off, and an
 * empty or null code is reported as invalid.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.regioncheck;

import android.text.TextUtils;

import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;

public class CscRegionCheck extends RegionCheck<String> {

    private final String[] NOT_SUPPORT_CSC_LIST = {
            "BOG", "FTM", "XEF", "SFR", "FRE", "FTM", "FTB", "OFV", "OGD", "NRJ", "LPM",
            "SFR", "AME", "VGF",
    };

    private final String[] SUPPORT_AND_DEFAULT_OFF_CSC_LIST = {
            "CHC", "CHM", "CHN", "CBK", "CTC", "CHU", "BNZ", "TGY", "STN", "BRI",
    };

    @Override
    public String[] getNotSupportList() {
        return NOT_SUPPORT_CSC_LIST;
    }

    @Override
    public String[] getSupportAndDefaultOffList() {
        return SUPPORT_AND_DEFAULT_OFF_CSC_LIST;
    }

    public CscRegionCheck() {
        // Read once here, so a later change to the sales code is not seen by this instance.
        currentValue = DeviceUtils.getSalesCode();
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(currentValue);
    }
}
