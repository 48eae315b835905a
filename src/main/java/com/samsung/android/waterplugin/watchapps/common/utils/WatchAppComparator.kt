package com.samsung.android.waterplugin.watchapps.common.utils

class WatchAppComparator {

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
