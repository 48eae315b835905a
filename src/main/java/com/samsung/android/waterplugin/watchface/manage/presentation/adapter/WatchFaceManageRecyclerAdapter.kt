package com.samsung.android.waterplugin.watchface.manage.presentation.adapter

/**
 * Fractions of full, e.g. 0.40f is 40 percent and 1.0f is all.
 */
private const val DIM_40 = 0.40f
private const val FULL_BRIGHTNESS = 1.0f
private const val TAG = "WatchFaceManageRecyclerAdapter"
