/*
 * Holds the string names shared by quick launch: preference names, DataMap keys, and the
 * data-layer paths that the receiver matches exactly.
 */
package com.samsung.android.companionservice.quicklaunch

object QuickLaunchConstants {

    /**
     * PreferenceFile Values
     */

    internal const val PREFERENCE_FILE_NAME: String = "preference_quick_launch_data_file"
    internal const val PREFERENCE_KEY_QUICK_LAUNCH_ON: String = "key_quick_launch_on"
    internal const val PREFERENCE_KEY_QUICK_LAUNCH_SELECTED_TYPE: String = "key_quick_launch_selected"
    internal const val PREFERENCE_KEY_QUICK_LAUNCH_SELECTED_APP_PACKAGE_NAME: String =
        "key_quick_launch_app_package_name"
    internal const val PREFERENCE_KEY_QUICK_LAUNCH_SELECTED_FEATURE_PACKAGE_NAME: String =
        "key_quick_launch_feature_package_name"
    internal const val PREFERENCE_KEY_QUICK_LAUNCH_SELECTED_SHEALTH_EXERCISE_PACKAGE_NAME: String =
        "key_quick_launch_shealth_exercise_package_name"
    internal const val PREFERENCE_KEY_QUICK_LAUNCH_SUPPORT: String = "key_quick_launch_support"
    internal const val PREFERENCE_KEY_QUICK_LAUNCH_APPS: String = "key_quick_launch_apps"
    internal const val PREFERENCE_KEY_QUICK_LAUNCH_FEATURES = "key_quick_launch_features"

    /**
     * DataItem Values
     */

    internal const val QUICK_LAUNCH_ON_KEY: String = "booleanIsChecked"
    /**
     * This is the same string as QUICK_LAUNCH_ON_KEY, so the two values are told apart only by the
     * item path, enabled or support.
     */
    internal const val QUICK_LAUNCH_SUPPORT_KEY: String = "booleanIsChecked"
    internal const val QUICK_LAUNCH_SELECTED_KEY: String = "stringSelectedItem"
    internal const val QUICK_LAUNCH_PACKAGE_KEY: String = "stringLaunchApp"
    internal const val QUICK_LAUNCH_LIST_APPS_KEY: String = "arrayPackageIdList"
    /**
     * This is the same string as QUICK_LAUNCH_LIST_APPS_KEY, so the receiver separates app lists
     * from feature lists only by the path, list_apps or list_features.
     */
    internal const val QUICK_LAUNCH_LIST_FEATURES_KEY: String = "arrayPackageIdList"
    /**
     * The receiver forwards enabled, selected_health_id and launch_package items only when this
     * key holds the watch value. A missing key is read as an empty string and the item is ignored.
     */
    internal const val QUICK_LAUNCH_DATA_ITEM_FROM_KEY: String = "from"
    internal const val QUICK_LAUNCH_DATA_ITEM_FROM_VALUE_PHONE: String = "phone"
    internal const val QUICK_LAUNCH_DATA_ITEM_FROM_VALUE_WATCH: String = "watch"

    /**
     * Path Values
     */

    internal const val QUICK_LAUNCH_PATH: String = "/w_module_sec_watch_setting/advanced/labs/quicklaunch"
    /**
     * Each path below is built from QUICK_LAUNCH_PATH and compared with the whole URI path, so an
     * item on any other sub-path is not treated as quick launch data.
     */
    internal const val QUICK_LAUNCH_ON_PATH: String = "$QUICK_LAUNCH_PATH/enabled"
    internal const val QUICK_LAUNCH_SUPPORT_PATH: String = "$QUICK_LAUNCH_PATH/support"
    /**
     * Items on this path carry the selected key. The receiver adds the prefix exercise/ to its
     * value before reporting it as a package.
     */
    internal const val QUICK_LAUNCH_EXERCISE_PATH: String = "$QUICK_LAUNCH_PATH/selected_health_id"
    internal const val QUICK_LAUNCH_PACKAGE_PATH: String = "$QUICK_LAUNCH_PATH/launch_package"
    internal const val QUICK_LAUNCH_LIST_APPS_PATH: String = "$QUICK_LAUNCH_PATH/list_apps"
    internal const val QUICK_LAUNCH_LIST_FEATURES_PATH: String = "$QUICK_LAUNCH_PATH/list_features"

    internal const val TIME_OUT = 500L

    internal const val QUICK_LAUNCH_SHEALTH_EXERCISE_FEATURE_PACKAGE_NAME = "fixed/open_exercise_list"

    internal const val QUICK_LAUNCH_DEFAULT_SHEALTH_EXERCISE_ID = "1"
}
