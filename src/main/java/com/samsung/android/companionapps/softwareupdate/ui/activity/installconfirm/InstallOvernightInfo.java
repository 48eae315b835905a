/*
 * Static holder of install-overnight parameters: a time range, a minimum battery level and a fixed
 * postpone interval. setAutoInstallSummary replaces the three adjustable values at once; until it
 * runs, the defaults 20, 9 and 30 apply.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.installconfirm;

public class InstallOvernightInfo {
    /**
     * Final, unlike the other fields, so setAutoInstallSummary cannot change it.
     */
    private static final int postponeInterval = 2;
    private static int timeRangeFrom = 20;
    private static int timeRangeTo = 9;
    // preferred battery range (minimum)
    private static int minBatteryLevel = 30;

    public static int getMinBatteryLevel() {
        return minBatteryLevel;
    }

    public static int getPostponeInterval() {
        return postponeInterval;
    }

    public static int getTimeRangeFrom() {
        return timeRangeFrom;
    }

    public static int getTimeRangeTo() {
        return timeRangeTo;
    }

    /**
     * The third argument becomes the value that getMinBatteryLevel returns.
     */
    public static void setAutoInstallSummary(int timeRangeFrom, int timeRangeTo, int proposedBatteryLevel) {
        InstallOvernightInfo.timeRangeFrom = timeRangeFrom;
        InstallOvernightInfo.timeRangeTo = timeRangeTo;
        minBatteryLevel = proposedBatteryLevel;
    }
}
