/*
 * An immutable value that identifies a watch face by package, class, favorite id and app version.
 */
package com.samsung.android.waterplugin.watchface.customization.model

data class CustomizationWatchFaceInfo(
    val packageName: String, val className: String, val favoriteId: Int, val appVersion: Long
)
