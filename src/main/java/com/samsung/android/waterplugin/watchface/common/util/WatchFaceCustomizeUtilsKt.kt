package com.samsung.android.waterplugin.watchface.common.util

private const val CATEGORY_NAME_SAMSUNG_HEALTH = "samsung health"

private const val COMPLICATION_CATEGORY_NAME_S_HEALTH_JPN = "wf_complication_category_name_s_health_jpn"

/**
 * Private top-level constants are file-scoped, so this TAG does not clash with the TAGs in other
 * files of this package.
 */
private const val TAG = "WatchFaceCustomizeUtils"
