package com.samsung.android.waterplugin.watchface.common.util

/**
 * Both constants are file-private, so only this file can reference them.
 */
private val COMPLICATION_CATEGORY_NAME_S_HEALTH_JPN = "wf_complication_category_name_s_health_jpn"
private val CATEGORY_NAME_SAMSUNG_HEALTH = "samsung health"
