/*
 * Collects fixed values for the quick panel grid UI: default grid size, landscape scale, an
 * invalid-pointer marker, animation and long-press durations, fling and settle thresholds, edge
 * identifiers, scroll states and the minimum number of current items.
 */
package com.samsung.android.waterplugin.quickpanel.util

object QuickPanelUIConstant {
    // Grid config
    const val DEFAULT_COL_COUNT = 3
    /**
     * With 3 columns, the default page holds 6 cells.
     */
    const val DEFAULT_ROW_COUNT = 2

    // Landscape UI Scale
    const val LANDSCAPE_UI_SCALE = 0.8f

    // Labels
    const val LABEL_AVAILABLE_ITEM = "available_item"

    // Miscellaneous
    const val INVALID_POINTER = -1

    const val ANIMATION_DURATION = 150L
    const val MIN_FLING_VELOCITY = 400
    const val MIN_DISTANCE_FOR_FLING = 25
    const val MAX_SETTLE_DURATION = 600
    const val OVERLAY_TRANSLATE_X = 15f
    const val OVERLAY_TRANSLATE_Y = 150f
    const val LONG_CLICK_DURATION = 500L
    const val EDGE_LEFT = 0
    const val EDGE_RIGHT = 1
    const val EDGE_HOLD_DURATION = 1200L
    const val CLOSE_ENOUGH = 2
    /**
     * The three scroll states are distinct values, 0 to 2, so a state can be compared against them
     * directly.
     */
    const val SCROLL_STATE_IDLE = 0
    const val SCROLL_STATE_DRAGGING = 1
    const val SCROLL_STATE_SETTLING = 2

    // Behavioral data
    const val MIN_CURRENT_ITEM_COUNT = 3

    const val DARK_MODE_KEY = "darkMode"
}
