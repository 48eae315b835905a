/*
 * Default dp sizes ProgressView falls back on when its attributes are absent.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.util

internal const val ARC_STROKE_DEFAULT_WIDTH : Float = 7f

internal const val OVAL_DEFAULT_HEIGHT : Float = 40f
