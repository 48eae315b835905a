/*
 * Turns dp values into pixels and works out the screen side margin for the current width and
 * height. The margin is computed in dp by width band and then converted to pixels with the display
 * density.
 */
package com.samsung.android.companionapps.bixby.util

import android.content.Context
import android.util.TypedValue
import com.google.android.gms.dynamite.d
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

object CommonUtils {

    fun convertDpToPx(
        context: Context,
        dp: Int,
    ): Float = convertDpToPx(context, dp.toFloat())

    fun convertDpToPx(
        context: Context,
        dp: Float
    ): Float {
        // Scales dp by the display density, so 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    /**
     * screen-width to margin
     */
    @androidx.annotation.Dimension(unit = androidx.annotation.Dimension.DP)
    fun calculateSideMarginPerScreenSize(
        @androidx.annotation.Dimension(unit = androidx.annotation.Dimension.DP) screenWidth: Int,
        @androidx.annotation.Dimension(unit = androidx.annotation.Dimension.DP) screenHeight: Int,
    ): Int {
        // 660 * 0.14 = 92.4
        val wideModeMargin =
            when {
                // Wide screens keep about 840 dp of content and split the rest, so width 1000
                // gives (1000 - 840) * 0.5 = 80 dp on each side.
                screenWidth >= 960 -> {
                    (screenWidth - 840).toFloat()
                }

                // Mid-size screens with enough height use 14 percent of the width, halved and
                // truncated: 660 gives 92.4 * 0.5 = 46 dp.
                screenWidth >= 589 && screenHeight > 411 -> {
                    screenWidth * 0.14f
                }

                else -> {
                    // This branch returns straight out of the function and skips the halving
                    // below, so the 10 or 0 dp is used as it is.
                    return if (getOneUiVersion() >= 7.0f) {
                        10
                    } else {
                        0
                    }
                }
            }
        return (wideModeMargin * 0.5f).toInt()
    }

    fun getOneUiVersion(): Int {
        return if (SharedCommonUtils.isSamsungDevice()) {
            // Off Samsung devices the version is 0, which gives the 0 dp narrow-screen margin.
            d.b0().c()
        } else 0
    }

    fun getSideMargin(context: Context): Int {
        val height = context.resources.configuration.screenHeightDp
        val sideMargin =
            calculateSideMarginPerScreenSize(
                context.resources.configuration.screenWidthDp,
                height,
            )
        // The margin is converted to pixels and then truncated to a whole pixel.
        return convertDpToPx(context, sideMargin).toInt()
    }
}
