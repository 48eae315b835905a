/*
 * A shorter set of multi-info tile category labels, resolved the same way as
 * MultiInfoTilesCategoryA through AppResourcesHolder.
 */
package com.samsung.android.waterplugin.tiles.util

import com.samsung.android.heartplugin.R
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder

enum class MultiInfoTilesCategoryB(private val stringResId: Int) {
    DEVICES(R.string.tile_category_devices),
    WELLNESS(R.string.tile_category_wellness),
    FITNESS(R.string.tile_category_fitness),
    TOOLS(R.string.tile_category_tools),
    UPCOMING(R.string.tile_category_upcoming);

    /**
     * Read anew on each access; the app context must be set first.
     */
    val localizedValue: String
        get() = AppResourcesHolder.getAppContext().getString(stringResId)
}
