package com.samsung.android.waterplugin.watchface.crop

private const val MAX_WIDTH_SAMPLER_ITEM_NORMAL = 3
private const val MAX_WIDTH_SAMPLER_ITEM_SW523 = 5
