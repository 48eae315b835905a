package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

private const val TAG = "WatchFaceCustomizationRadioButtonTabFragment"

/**
 * -1 is never a valid list position, so it marks no selection.
 */
private const val NOT_SELECTED_INDEX = -1
