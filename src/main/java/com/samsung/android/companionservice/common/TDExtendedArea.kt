package com.samsung.android.companionservice.common

/**
 * Immutable holder of four integer edges, with the equality and copy that a data class provides.
 */
data class TDExtendedArea(val left: Int, val right: Int, val top: Int, val bottom: Int)
