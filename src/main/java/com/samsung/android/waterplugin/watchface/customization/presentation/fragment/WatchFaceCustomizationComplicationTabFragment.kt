package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
/**
 * -1 means no selection, since a valid list index is never negative.
 */
private const val NOT_SELECTED_INDEX = -1
private const val MONOGRAM_MAX_LENGTH = 26
private const val CUS_TAG = "[CUS]_"
private const val TAG = "WatchFaceCustomizationComplicationTabFragment"
