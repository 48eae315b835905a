/*
 * Log tag string shared by code in this adapter package.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.adapter

internal const val TAG = "WatchFaceListAdapter"
