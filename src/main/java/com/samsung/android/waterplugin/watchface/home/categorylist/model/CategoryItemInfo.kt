/*
 * Mutable holder for one category entry: a display name, badge and installing flags, and a
 * progress gauge, all defaulted.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.model

data class CategoryItemInfo(
    var displayName: String = "",
    var isNewlyInstalled: Boolean = false,
    var isUpdateAvailable: Boolean = false,
    var downloadBadge: Boolean = false,
    var uninstalledBadge: Boolean = false,
    var dotBadge: Boolean = false,
    var installingProgress: Boolean = false,
    var progressGauge: Float = 0F
)
