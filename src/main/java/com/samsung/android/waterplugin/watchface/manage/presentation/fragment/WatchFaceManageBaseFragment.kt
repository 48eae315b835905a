package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

/**
 * These are spinner indexes, so they must follow the entry order.
 */
const val SPINNER_ITEM_POSITION_RECENT = 0
const val SPINNER_ITEM_POSITION_CUSTOM = 1
const val SPINNER_ITEM_POSITION_ALPHABETIC = 2
