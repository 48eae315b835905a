package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

private const val TAG = "WatchFaceCustomizeSamplerTabFragment"
private const val MAX_WIDTH_ITEM_SW523 = 5
private const val MAX_WIDTH_ITEM_NORMAL = 3
/**
 * -1 is never a valid list position, so it marks no selection.
 */
private const val NOT_SELECTED_INDEX = -1
