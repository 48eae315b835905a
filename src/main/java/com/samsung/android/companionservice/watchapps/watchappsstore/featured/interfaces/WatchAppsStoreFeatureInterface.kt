package com.samsung.android.companionservice.watchapps.watchappsstore.featured.interfaces

import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion

/**
 * Source of featured apps and watch faces, each returned as a list (null when none is known).
 */
interface WatchAppsStoreFeatureInterface {
    fun getFeaturedApps(isForced: Boolean): ArrayList<AppInfoPromotion>?
    fun getFeaturedWatchface(isForced: Boolean): ArrayList<AppInfoPromotion>?
}
