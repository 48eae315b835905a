/*
 * One feature row; a null icon leaves the row without an image.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.featurelist

data class QuickLaunchFeatureItem(
    val feature: String,
    val name: String,
    val isSelected: Boolean,
    val icon: Int?
)
