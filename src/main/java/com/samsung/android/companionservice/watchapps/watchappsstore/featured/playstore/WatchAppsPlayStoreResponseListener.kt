/*
 * Receives the outcome of one Play Store featured-items request: onSuccess with the parsed app
 * list, or onError with the parsed error, either possibly null.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore

import com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model.PlayStoreFeaturedApp
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model.PlayStoreFeaturedItemErrorResponse

interface WatchAppsPlayStoreResponseListener {
    fun onSuccess(featuredList: List<PlayStoreFeaturedApp>?)
    fun onError(error: PlayStoreFeaturedItemErrorResponse?)
}
