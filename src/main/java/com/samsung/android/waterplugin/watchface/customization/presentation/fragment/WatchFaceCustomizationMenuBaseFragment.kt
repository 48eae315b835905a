package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

/**
 * Private top-level constants are file-scoped, so this TAG doesn't clash with others.
 */
private const val CUS_TAG = "[CUS]_"
private const val TAG = "WatchFaceCustomizationMenuBaseFragment"
/**
 * Alpha 1.0 is fully opaque; disabled views keep 0.7 of that.
 */
private const val DISABLE_ALPHA_VALUE = 0.7f
private const val ENABLE_ALPHA_VALUE = 1.0f
