/*
 * Shared asset paths and timing for the basic dashboard complications: a battery percent image,
 * digit path prefixes and colon images for normal and always-on display, and an ambient duration
 * value of 500.
 */
package com.samsung.android.watchfaces.basicdashboard.complications.util;

public class BasicDashboardConstants {

    /**
     * Utils reads this relative path first from the watch face base directory and then from the
     * app assets.
     */
    public static final String BATTERY_PERCENT_ASSET_PATH = "U03/u03_battery_percent.png";

    public static final int AMBIENT_VI_DURATION = 500;

    public static final String PATH_POSTFIX = ".png";
    public static final String TIME_DIGIT_PATH_PREFIX = "U03/basic_dashboard_num_";
    public static final String TIME_DIGIT_COLON_PATH = "U03/u03_complication_clock_sec.png";

    public static final String TIME_DIGIT_COMPLICATION_PATH_PREFIX = "U03/basic_dashboard_aod_num_";
    public static final String TIME_DIGIT_AOD_COLON_PATH = "U03/u03_complication_aod_sec.png";
}
