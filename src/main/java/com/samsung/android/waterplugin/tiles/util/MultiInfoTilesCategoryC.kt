/*
 * A three-entry set of tile category labels; DEVICES and HEALTH share their string resources with
 * the other category enums.
 */
package com.samsung.android.waterplugin.tiles.util

import com.samsung.android.heartplugin.R
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder

enum class MultiInfoTilesCategoryC(private val stringResId: Int) {
    DEVICES(R.string.tile_category_devices),
    HEALTH(R.string.tile_category_health),
    BASIC(R.string.tile_category_basic);

    val localizedValue: String
        get() = AppResourcesHolder.getAppContext().getString(stringResId)
}
