/*
 * Holds one set of layout values for a paged grid, covering grid size, gaps, padding, margins,
 * paging position, RTL and landscape placement, in a single data class. A companion getter
 * supplies a default instance.
 */
package com.samsung.android.waterplugin.quickpanel.model

/**
 * Only rowCount, colCount and pageSize are val, so they are fixed at construction; every other
 * field can be reassigned in place.
 */
data class QuickPanelUISettings(
    var rtlEnabled: Boolean,
    var screenWidth: Int,
    var gridWidth: Int,
    var gridHeight: Int,
    var leftPadding: Int,
    var topPadding: Int,
    var gridGapHorizontal: Int,
    var gridGapVertical: Int,
    val rowCount: Int,
    val colCount: Int,
    var backgroundImageSize: Int,
    var currentItem: Int,
    val pageSize: Int,
    var childCount: Int,
    var realWidth: Int,
    var leftMargin: Int,
    var isLandMode: Boolean,

    var landscapePlaceholderSize: Int,
    var landscapePlaceholderStartMargin: Int,
    var landscapePlaceholderTopMargin: Int,
    var landscapeExtraTopPadding: Int,
) {
    companion object {
        /**
         * Each access builds a new instance, so changing one caller's copy never affects another.
         * The defaults give a 2 by 3 grid with pageSize 6, which matches 2 times 3, and every size
         * and margin set to zero.
         */
        val empty
            get() = QuickPanelUISettings(
                rtlEnabled = false,
                screenWidth = 0,
                gridWidth = 0,
                gridHeight = 0,
                leftPadding = 0,
                topPadding = 0,
                gridGapHorizontal = 0,
                gridGapVertical = 0,
                rowCount = 2,
                colCount = 3,
                backgroundImageSize = 0,

                currentItem = 0,
                pageSize = 6,
                childCount = 0,

                realWidth = 0,

                leftMargin = 0,
                isLandMode = false,
                landscapePlaceholderSize = 0,
                landscapePlaceholderStartMargin = 0,
                landscapePlaceholderTopMargin = 0,
                landscapeExtraTopPadding = 0
            )
    }
}
