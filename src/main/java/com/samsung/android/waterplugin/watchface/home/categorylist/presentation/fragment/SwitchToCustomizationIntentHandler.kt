/*
 * addDataToIntent copies seven values into the given intent under fixed string keys, six read from
 * the held watch face plus the featured-list flag, and then logs the face's package name.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.content.Intent
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2

// Puts the selected watch face's details into the intent that opens the customization page
internal class SwitchToCustomizationIntentHandler(
    private val selectedWatch: ExWatchFace,
    private val fromFeaturedWatchFace: Boolean
) : Navigator.IntentHandler {
    override fun addDataToIntent(intent: Intent?) {
        // A null intent is skipped, so nothing is added and nothing is logged.
        intent?.apply {
            putExtra("display_name", selectedWatch.displayName)
            putExtra("package_name", selectedWatch.packageName)
            putExtra("class_name", selectedWatch.className)
            putExtra("favorite_id", selectedWatch.favoriteId)
            putExtra("watchface_type", selectedWatch.type)
            putExtra("watchface_version", selectedWatch.appVersion)
            putExtra("is_from_featured_watchface", fromFeaturedWatchFace)
            // Logged at warning level under the featured list's tag each time an intent is filled.
            DashboardUtils2.logWarn("switchToCustomizationPage ", selectedWatch.packageName, "WatchFaceFeaturedListFragment")
        }
    }
}
