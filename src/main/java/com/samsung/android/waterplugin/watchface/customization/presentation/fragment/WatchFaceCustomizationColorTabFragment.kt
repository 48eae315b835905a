package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
/**
 * -1 marks nothing selected, since a valid list index is never negative.
 */
private const val NOT_SELECTED_INDEX = -1
private const val TAG = "WatchFaceCustomizationColorTabFragment"
