/*
 * Copies a watch face's name, identity, version and type into the intent that opens its
 * customization page, then logs the switch. A null intent is left as it is and nothing is logged.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import android.content.Intent
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceUtils

internal class SwitchToCustomizationIntentHandler(
    private val customizeWatch: ExWatchFace,
) : Navigator.IntentHandler {
    override fun addDataToIntent(intent: Intent?) {
        intent?.apply {
            customizeWatch.run {
                putExtra("display_name", displayName)
                putExtra("package_name", packageName)
                putExtra("class_name", className)
                putExtra("favorite_id", favoriteId)
                // The flavor list extra is added only for faces that WatchfaceUtils counts as
                // third-party clocks; every other face goes without it.
                if (WatchfaceUtils.isThirdPartyClock(type)) {
                    putStringArrayListExtra(
                        "watchface_flavor_list",
                        flavorList
                    )
                }
                putExtra("watchface_version", appVersion)
                // The type is written as its own extra as well as deciding whether the flavor list
                // is sent.
                putExtra("watchface_type", type)
                DashboardUtils2.logWarnConcat(
                    "switchToCustomizationPage ",
                    packageName,
                    "WatchFaceListFragment"
                )
            }
        }
    }
}
