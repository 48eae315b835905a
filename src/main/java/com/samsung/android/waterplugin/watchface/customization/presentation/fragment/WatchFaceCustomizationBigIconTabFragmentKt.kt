package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val MAX_WIDTH_ITEM_SW523 = 5
/**
 * -1 is never a valid list index, so it marks no selection.
 */
private const val NOT_SELECTED_INDEX = -1
private const val TAG = "WatchFaceCustomizationBigIconTabFragment"
