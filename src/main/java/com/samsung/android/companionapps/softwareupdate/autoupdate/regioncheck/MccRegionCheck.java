/*
 * Region check keyed on the mobile country code, taken from the SIM or else the network, and
 * matched as boxed integers against a not-supported list and a supported-but-default-off list.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.regioncheck;

import android.content.Context;

import com.samsung.android.companionapps.softwareupdate.util.DeviceUtils;

public class MccRegionCheck extends RegionCheck<Integer> {

    private final Integer[] NOT_SUPPORT_MCC_LIST = {
            208, 647, 742, 547, 340, 546, 308, 543,
    };

    private final Integer[] SUPPORT_AND_DEFAULT_OFF_MCC_LIST = {
            460, 454, 466,
    };

    @Override
    public Integer[] getNotSupportList() {
        return NOT_SUPPORT_MCC_LIST;
    }

    @Override
    public Integer[] getSupportAndDefaultOffList() {
        return SUPPORT_AND_DEFAULT_OFF_MCC_LIST;
    }

    public MccRegionCheck(Context context) {
        // The int from getMcc is autoboxed into the Integer field, so list matching in RegionCheck
        // compares by value through Integer.equals.
        currentValue = getMcc(context);
    }

    private int getMcc(Context context) {
        int simMcc = DeviceUtils.getSimMcc(context);
        int netMcc = DeviceUtils.getNetMcc(context);

        // A SIM code that fails isValidMcc falls back to the network code, which is not checked
        // here; isValid rejects it later if it is also invalid.
        return !DeviceUtils.isValidMcc(simMcc) ? netMcc : simMcc;
    }

    @Override
    public boolean isValid() {
        return DeviceUtils.isValidMcc(currentValue);
    }
}
