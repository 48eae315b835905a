/*
 * Lists the sort choices, each with its label's string resource.
 */
package com.samsung.android.companionapps.gallery.data

import com.samsung.android.companionapps.R

enum class SortOption(val resId: Int) {
    NAME(R.string.name),
    DATE_ADDED(R.string.date_added)
}
