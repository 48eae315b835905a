package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

private const val WATCH_FACE_LIST_RELOAD_MS : Long = 3000 // ms.
/**
 * Most items shown across one row: 5 for sw523 layouts, otherwise 3.
 */
private const val MAX_WIDTH_ITEM_SW523 : Int = 5
private const val MAX_WIDTH_ITEM_NORMAL : Int = 3
