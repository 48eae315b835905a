package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
/**
 * Sentinel for no selection; -1 is never a valid list index.
 */
private const val NOT_SELECTED_INDEX = -1

private const val TAG = "WatchFaceCustomizationColorIconWithNameTabFragment"
