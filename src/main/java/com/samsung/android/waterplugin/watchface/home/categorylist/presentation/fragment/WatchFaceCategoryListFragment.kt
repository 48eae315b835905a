package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

/**
 * File-private, so it does not clash with the base fragment's TAG.
 */
private const val TAG = "WatchFaceCategoryListFragment"
