package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment

/**
 * Tag passed to log calls so this file's output can be told apart.
 */
private const val TAG = "WatchFaceTagCandidateFragment"
