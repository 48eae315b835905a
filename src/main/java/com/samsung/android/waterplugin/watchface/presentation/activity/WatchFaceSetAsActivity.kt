package com.samsung.android.waterplugin.watchface.presentation.activity

/**
 * These constants are private to this file and cannot be read from other files here.
 */
private const val MULTI_IMAGE_COUNT = 2

private const val TAG = "WatchFaceSetAsActivity"
private const val MULTIPLE_ITEM_KEY = "selectedItems"
