/*
 * Callback told which item, by view type and position, to refresh.
 */
package com.samsung.android.companionservice.searchable.entity.settingsandtips

interface OnUiUpdateListener {
    fun onUiUpdate(
        viewType: Int,
        position: Int,
        isPositive: Boolean
    )
}
