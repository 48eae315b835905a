/*
 * Defines the log tag used by the view model's logging calls.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.viewmodel

internal val TAG: String = WatchFaceListViewModel::class.java.getSimpleName()
