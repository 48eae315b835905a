package com.samsung.android.waterplugin.watchface.sampler

/**
 * Log tag for this file; private, so other files keep their own.
 */
private const val TAG = "WatchFaceSamplerHelper"
