/*
 * Fixed counts for autocomplete entries and for the initial and expanded sizes of hint and capsule
 * lists.
 */
package com.samsung.android.companionapps.bixby.ui.search.data

object SearchConstants {
    const val AUTO_COMPLETE_ITEM_MAX_COUNT = 3
    const val HINT_INIT_COUNT = 4
    const val HINT_MORE_COUNT = 10
    const val CAPSULE_INIT_COUNT = 2
    const val CAPSULE_MORE_COUNT = 5
}
