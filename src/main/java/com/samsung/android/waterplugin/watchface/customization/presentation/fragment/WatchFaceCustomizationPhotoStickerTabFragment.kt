package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

private const val TAG = "WatchFaceCustomizationPhotoStickerTabFragment"
/**
 * -1 is never a valid list index, so it cannot collide with a real selection.
 */
private const val NOT_SELECTED_INDEX = -1
private const val MAX_WIDTH_ITEM_NORMAL = 6
private const val MAX_WIDTH_ITEM_SW523 = 8
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
