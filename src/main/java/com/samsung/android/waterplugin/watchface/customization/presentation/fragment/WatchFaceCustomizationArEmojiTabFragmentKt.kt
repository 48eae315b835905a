package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

/**
 * Caps on items across: 3 in the normal layout, 5 for SW523.
 */
private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val MAX_WIDTH_ITEM_SW523 = 5
private const val TAG = "WatchFaceCustomizationArEmojiTabFragment"

private const val ROTATION_ANGLE = 180f

/**
 * Public action codes: update is 1, install is 0.
 */
const val AR_EMOJI_UPDATE = 1
const val AR_EMOJI_INSTALL = 0

private const val AR_EMOJI_DEFAULT_USER_ID = -1
