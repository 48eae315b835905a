package com.samsung.android.waterplugin.watchface.common.presentation.uihelper

private const val MAX_WIDTH_ITEM_LARGE = 5
private const val MAX_WIDTH_ITEM_NORMAL = 3
