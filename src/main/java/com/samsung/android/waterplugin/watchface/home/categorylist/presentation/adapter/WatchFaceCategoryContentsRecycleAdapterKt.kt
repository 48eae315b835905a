package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter

/**
 * Constant string for waiting state.
 */
private const val WAITING_STATE: String = "WAITING"
