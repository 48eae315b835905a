/*
 * Enum of app list filters, each tied to a string resource used as its display text.
 */
package com.samsung.android.waterplugin.notifications.constants

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.heartplugin.R

enum class AppListFilter(private val titleResource: Int) {
    All(R.string.menu_all), MostRecent(R.string.menu_most_recent),
    MostFrequent(R.string.menu_most_frequent),
    Allowed(R.string.menu_allowed),
    Blocked(R.string.menu_blocked),
    MostRecentOnWatch(
        R.string.menu_most_recent_on_phone_or_watch
    ),
    MostFrequentOnWatch(
        R.string.menu_most_frequent_on_phone_or_watch
    ),
    AllowedOnWatch(R.string.menu_allowed_on_watch),
    BlockedOnWatch(R.string.menu_blocked_on_watch),
    ;

    /**
     * Resolves the title through AppResourcesHolder's context each time it is called, so the text
     * is looked up anew rather than stored in the enum.
     */
    override fun toString(): String = AppResourcesHolder.getContext().getString(titleResource)
}
