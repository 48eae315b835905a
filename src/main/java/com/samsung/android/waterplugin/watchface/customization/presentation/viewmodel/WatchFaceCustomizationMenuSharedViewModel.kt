package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel

/**
 * File-private, so this TAG does not clash with same-named constants elsewhere in the package.
 */
private const val TAG = "WatchFaceCustomizationMenuSharedViewModel"
