package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

/**
 * Private to this file, so other files may declare their own TAG.
 */
private const val TAG = "WatchFaceCategoryListBaseFragment"

private const val WATCH_FACE_DOWNLOADED_CATEGORY_NAME = "c9"
private const val WATCH_FACE_DOWNLOADED_CATEGORY_TITLE = "category_name_downloaded"
