/*
 * Receives the results of featured-item checks for a device id: one method for apps and one for
 * watch faces, each with a nullable list and an error flag.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.interfaces

import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion

interface WatchAppsStoreFeatureListenerInterface {
    fun onFinishFeaturedAppCheck(
        deviceId: String,
        featuredItemList: ArrayList<AppInfoPromotion>?,
        isErrorOccurred: Boolean
    )
    fun onFinishFeaturedWatchfaceCheck(
        deviceId: String,
        featuredItemList: ArrayList<AppInfoPromotion>?,
        isErrorOccurred: Boolean
    )
}
