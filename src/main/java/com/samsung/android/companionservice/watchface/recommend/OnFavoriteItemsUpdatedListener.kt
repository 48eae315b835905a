/*
 * Callback that receives the id of a device whose favorite items were updated.
 */
package com.samsung.android.companionservice.watchface.recommend

interface OnFavoriteItemsUpdatedListener {
    fun onFavoriteItemsUpdated(deviceId: String)
}
