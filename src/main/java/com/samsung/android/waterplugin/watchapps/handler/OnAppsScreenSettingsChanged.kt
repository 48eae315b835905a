/*
 * Applies the watch's apps-screen settings to AppsScreenActivity, first the featured apps and then
 * the view type, passing viewType through unchanged.
 */
package com.samsung.android.waterplugin.watchapps.handler

import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity

/**
 * Processes app screen settings changed response from the watch
 */
fun onAppsScreenSettingsChanged(activity: AppsScreenActivity, appsScreenSettingsInfo: AppsScreenSettingsInfo) {
    activity.setFeaturedAppsItems(appsScreenSettingsInfo.featuredApps)
    val isGridView = appsScreenSettingsInfo.viewType
    activity.setViewTypeGridOrDefault(isGridView)
}
