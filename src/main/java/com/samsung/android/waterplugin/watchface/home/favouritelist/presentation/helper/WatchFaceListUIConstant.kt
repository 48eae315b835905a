/*
 * Constants shared by the favourite watch face list helpers: animation duration, alpha levels, a
 * single-item count and the two update-dialog origin codes.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.helper

object WatchFaceListUIConstant {
    const val ANIMATION_DURATION = 200L
    const val DIM_40 = 0.4f
    const val IGNORE_BRIGHTNESS = -1f
    const val ZERO_BRIGHTNESS = 0f
    const val FULL_BRIGHTNESS = 1f
    const val SINGLE_ITEM = 1
    const val FROM_CUSTOMIZE_BUTTON = 0
    const val FROM_WATCHFCAE_LIST = 1
}
