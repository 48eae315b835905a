/*
 * Describes one featured watch face; only installed can change after construction.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.model

data class FeaturedWatchface(
    val title: String = "",
    val packageName: String = "",
    val className: String = "",
    val description: String = "",
    val imagePath: String = "",
    var installed: Boolean = false
)
