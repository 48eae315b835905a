/*
 * Supplies, per device ID, the installed items and the recommended promotion items that
 * WatchAppsFeaturedItemGenerator filters and mixes; either may be null.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured

import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.WatchInstallableItemInterface

interface WatchAppsFeatureItemGeneratorDataProvider {
    fun provideInstalledItemList(deviceId: String): List<WatchInstallableItemInterface>?
    fun provideRecommendedItemList(deviceId: String): ArrayList<AppInfoPromotion>?
}
