package com.samsung.android.waterplugin.quicklaunch.utils

/**
 * Keys the quick launch screens pass to one another.
 */
object QuickLaunchHelper {
    /** Intent extra: whether the selection page also lists the watch features, not only apps. */
    const val QUICK_LAUNCH_SHOW_FEATURE_LIST = "quick_launch_show_feature_list"
}
