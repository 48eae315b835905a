package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel

/**
 * Private to this file, so other files in the package can declare their own TAG.
 */
private const val TAG = "WatchFaceCustomizationViewModel"
