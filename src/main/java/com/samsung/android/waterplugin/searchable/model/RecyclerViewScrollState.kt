/*
 * Scroll state for a list, carrying one flag for whether scrolling is enabled.
 */
package com.samsung.android.waterplugin.searchable.model

sealed class RecyclerViewScrollState {
    data class IsScrollEnabled(val isEnabled: Boolean) : RecyclerViewScrollState()
}
