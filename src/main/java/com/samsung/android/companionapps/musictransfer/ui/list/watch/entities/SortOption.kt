/*
 * Defines the sort choices for watch lists, each carrying the string resource used as its label.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.entities

import com.samsung.android.companionapps.R

@Suppress("unused")
enum class SortOption(val resId: Int) {
    NAME(R.string.name),
    DATE_ADDED(R.string.date_added)
}
