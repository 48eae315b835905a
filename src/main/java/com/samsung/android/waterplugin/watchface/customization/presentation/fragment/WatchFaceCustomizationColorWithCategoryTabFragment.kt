package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
/**
 * Same -1 sentinel as the other tabs; no list index is negative.
 */
private const val NOT_SELECTED_INDEX = -1
private const val TAG = "WatchFaceCustomizeColorWithCategoryTabFragment"
