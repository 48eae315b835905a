package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

/**
 * Item-width limit; MAX_WIDTH_ITEM_SW523 below is the alternative value.
 */
private const val MAX_WIDTH_ITEM_NORMAL = 3

private const val MAX_WIDTH_ITEM_SW523 = 5
