package com.samsung.android.waterplugin.watchapps.common.utils

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.utils.WatchAppsUtils

/**
 * Orders the watch apps list as SortSettings asks: by size, largest first (the sizes the shared
 * repository keeps for each package; equal sizes by name), or otherwise by the shown name.
 */
class WatchAppComparator : Comparator<WatchAppModel> {

    override fun compare(o1: WatchAppModel, o2: WatchAppModel): Int {
        if (SortSettings.sortOption == SortByOptions.SIZE) {
            val sizes = SortSettings.repository?.storageLongMap
            val bySize = compareValues(sizes?.get(o2.packageName) ?: 0L, sizes?.get(o1.packageName) ?: 0L)
            if (bySize != 0) {
                return bySize
            }
        }
        return WatchAppsUtils.WatchAppComparator.compare(o1, o2)
    }

    companion object {
        /**
         * Unlike AppInfoSortByOptions, these carry no ids and offer LABEL instead of the last-used
         * and last-updated orders.
         */
        enum class SortByOptions {
            NAME,
            SIZE,
            LABEL
        }
    }
}
