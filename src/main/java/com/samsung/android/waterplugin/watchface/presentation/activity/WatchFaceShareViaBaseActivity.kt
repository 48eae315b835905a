package com.samsung.android.waterplugin.watchface.presentation.activity

private const val TAG = "WatchFaceShareViaBaseActivity"
/**
 * Declared internal, unlike TAG, so other files in this module can use it.
 */
internal const val MAX_CALLBACK_COUNT = 10
