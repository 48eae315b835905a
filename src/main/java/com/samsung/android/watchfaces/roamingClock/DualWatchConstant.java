/*
 * Holds the shared string constants of the roaming clock face: the package and service class names
 * passed to the stylize result data, preference names for time zones and state, and asset file
 * names for the digits, colon and divider line.
 */
package com.samsung.android.watchfaces.roamingClock;

public class DualWatchConstant {
    public static final String ROAMING_CLOCK_WATCHFACE_PACKAGE_NAME =
            "com.samsung.android.watch.watchface.dualwatch";
    public static final String ROAMING_CLOCK_WATCHFACE_CLASS_NAME =
            "com.samsung.android.watch.watchface.dualwatch.DualWatchWatchFaceService";
    public static final String PREF_ROAMING_CLOCK = "roaming_clock";
    public static final String PREF_KEY_HOME_TIMEZONE = "pref_key_home_timezone";
    public static final String PREF_KEY_IMPLICIT_HOME_TIMEZONE = "pref_key_implict_home_timezone";
    public static final String PREF_KEY_LOCAL_TIMEZONE = "pref_key_local_timezone";
    public static final String PREF_KEY_STATE = "pref_key_state";

    // For 'PREF_KEY_STATE', enum
    public static final String PREF_VALUE_STATE_HOME = "pref_value_state_home";
    public static final String PREF_VALUE_STATE_FOREIGN = "pref_value_state_foreign";
    public static final String PREF_VALUE_STATE_FOREIGN_MANUAL = "prev_value_state_foreign_manual";

    public static final String PATH_SUFFIX_PNG = ".png";
    /**
     * Unlike the colon and line paths, the digit prefixes carry no extension, so PATH_SUFFIX_PNG
     * has to be appended to them.
     */
    public static final String TIME_DIGIT_PATH_PREFIX = "roaming_clock_num_";
    /**
     * Bold variants sit in a "Bold/" subfolder under the same base as the regular images.
     */
    public static final String TIME_DIGIT_BOLD_PATH_PREFIX = "Bold/roaming_clock_bold_num_";
    public static final String TIME_DIGIT_COLON_PATH = "roaming_clock_colon.png";
    public static final String TIME_DIGIT_COLON_BOLD_PATH = "Bold/roaming_clock_bold_colon.png";
    /**
     * DualWatchDividerItem.onCreate joins this name with WatchUtils.baseDirectory to form the file
     * path.
     */
    public static final String DIVIDER_LINE_PATH = "roaming_clock_line.png";

    /**
     * The private constructor keeps the class from being instantiated, so only its constants are
     * used.
     */
    private DualWatchConstant() {}
}
