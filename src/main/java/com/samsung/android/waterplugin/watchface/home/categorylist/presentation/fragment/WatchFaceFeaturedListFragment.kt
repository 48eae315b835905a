package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

private const val TAG = "WatchFaceFeaturedListFragment"

/**
 * Banner is 340x170 (2:1); fold devices widen it to 530 (about 3.1:1).
 */
private const val BANNER_IMAGE_HEIGHT = 170.0f
private const val BANNER_IMAGE_WIDTH = 340.0f
private const val BANNER_IMAGE_HEIGHT_FOLD_DEVICE = 170.0f
private const val BANNER_IMAGE_WIDTH_FOLD_DEVICE = 530.0f
private const val MAX_FAV_WATCH_FACE_COUNT = 100
