package com.samsung.android.plugin.sharedlib.settings.ui.landscapelayout

import android.content.res.Configuration

/**
 * resource value = 589
 */
private const val MIN_LANDSCAPE_WIDTH_DP = 589


/**
 * Returns whether landscape layout mode is on.
 */
fun isLandscapeLayoutMode(config: Configuration) = config.screenWidthDp >= MIN_LANDSCAPE_WIDTH_DP
