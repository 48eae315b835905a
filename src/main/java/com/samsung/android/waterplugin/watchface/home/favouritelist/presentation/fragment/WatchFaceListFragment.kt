package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

private const val TAG = "WatchFaceListFragment"

/**
 * Reload interval in milliseconds, per the name: 3000 ms is 3 seconds.
 */
private const val WATCH_FACE_LIST_RELOAD_MS: Long = 3000

private const val FAV_LIST_SCROLL_EVENT_DELAY: Long = 200
