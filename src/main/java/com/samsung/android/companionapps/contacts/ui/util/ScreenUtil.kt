/*
 * Splits a row's horizontal space among a list view and two side views by setting LinearLayout
 * weights. The list's share comes from comparing the current screen width and height against dp
 * breakpoints converted to pixels. Screen size reads share one scratch Point, and conversions and
 * size reads go through a replaceable singleton instance.
 */
package com.samsung.android.companionapps.contacts.ui.util

import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import com.sec.ims.extensions.c

class ScreenUtil {

    /**
     * Overwrites the shared sTempPoint and reads y right away, before another size call can
     * overwrite it.
     */
    private fun getScreenHeightImpl(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        display.getSize(sTempPoint)
        return sTempPoint.y
    }

    private fun getScreenHeight(context: Context): Int {
        return getInstance().getScreenHeightImpl(context)
    }

    private fun dp2PixelsImpl(context: Context, dip: Float): Int {
        // Multiplies the dp value by the display density and passes the product to c.y for the
        // integer pixel count.
        return c.y(dip * context.resources.displayMetrics.density)
    }

    private fun getScreenWidthImpl(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        display.getSize(sTempPoint)
        return sTempPoint.x
    }

    private fun getScreenWidth(context: Context): Int {
        return getInstance().getScreenWidthImpl(context)
    }

    /**
     * Returns 1 for narrow screens, 0.86 or 1 for mid widths, and a capped ratio above LEVEL3
     * (959dp). For example, a width of about 700dp with a height above 411dp gives 0.86, while a
     * width of 1200dp gives about 840/1200 = 0.7.
     */
    private fun getWidthRatio(context: Context): Float {
        val currentScreenWidth = getScreenWidth(context)
        val currentHeight = getScreenHeight(context)
        val breakPointScreenWidth = FlexibleSpacingBreakPointRange.HEIGHTLEVEL1.getBreakPointWidth(context)
        val breakPointLevel1Width =
            FlexibleSpacingBreakPointRange.LEVEL1.getBreakPointWidth(context)
        val breakPoint10Width =
            FlexibleSpacingBreakPointRange.LEVEL2.getBreakPointWidth(context)
        val breakPointLevel2Width =
            FlexibleSpacingBreakPointRange.LEVEL3.getBreakPointWidth(context)

        // Flexible Default
        var widthSideRatio = 1F

        // LEVEL2 (588dp) is above LEVEL1 (479dp), so the second test is the one that decides.
        if (currentScreenWidth > breakPointLevel1Width &&
            currentScreenWidth > breakPoint10Width
        ) {
            widthSideRatio = if (currentScreenWidth <= breakPointLevel2Width) {
                // The height is compared against HEIGHTLEVEL1's 411dp width breakpoint.
                if (currentHeight > breakPointScreenWidth) {
                    0.86f
                } else {
                    1F
                }
            } else {
                getMaxScreenWidthRatio(context, currentScreenWidth)
            }
        }
        SaContactB2LogUtil.i(TAG, "getWidthRatio screenWidth $currentScreenWidth widthSideRatio : $widthSideRatio")

        return widthSideRatio
    }

    /**
     * Keeps the list at 840dp in pixels. It is only reached above 959dp, so the ratio is under 1.
     */
    private fun getMaxScreenWidthRatio(context: Context, currentScreenWidth: Int): Float {
        val maxContactListWidth =
            dp2Pixels(context, MAX_PAGE_WIDTH_DP.toFloat())
        return maxContactListWidth.toFloat() / currentScreenWidth.toFloat()
    }

    /**
     * Sets the LinearLayout weight despite the method's name. It throws ClassCastException if the
     * view's params are not LinearLayout.LayoutParams, and reassigning the params makes the view
     * lay out again.
     */
    private fun setLayoutPadding(v: View, listWidthRatio: Float) {
        val layoutParams: LinearLayout.LayoutParams =
            v.layoutParams as LinearLayout.LayoutParams
        layoutParams.apply {
            weight = listWidthRatio
        }
        v.layoutParams = layoutParams
    }

    fun setFlexibleSpacing(context: Context, listView: View?, startView: View?, endView: View?) {
        // If any of the three views is null, the method logs and changes nothing.
        if (listView == null || startView == null || endView == null) {
            SaContactB2LogUtil.i(TAG, "target view is null")
            return
        }
        val listWidthRatio = getWidthRatio(context)
        // The two sides split what is left equally. For example, 0.86 leaves 0.07 per side, so the
        // three weights sum to 1.
        val sideWidthRatio = (1 - listWidthRatio) / 2
        setLayoutPadding(startView, sideWidthRatio)
        setLayoutPadding(endView, sideWidthRatio)
        setLayoutPadding(listView, listWidthRatio)
    }

    companion object {
        fun loadInstance(instance: ScreenUtil) {
            Singleton.sInstance = instance
        }

        /**
         * Singleton holder of ScreenUtil class.
         */
        object Singleton {
            var sInstance = ScreenUtil()
        }

        fun getInstance(): ScreenUtil {
            return Singleton.sInstance
        }

        fun dp2Pixels(context: Context, dip: Float): Int {
            return getInstance().dp2PixelsImpl(context, dip)
        }

        /**
         * Shared scratch point reused by both screen-size reads.
         */
        private val sTempPoint: Point = Point()
        private const val MAX_PAGE_WIDTH_DP = 840
        private const val TAG = "ScreenUtil"
    }

    /**
     * Breakpoint widths are in dp and are converted to pixels on each call using the given
     * context's density.
     */
    enum class FlexibleSpacingBreakPointRange(private var screenWidth: Int) {
        LEVEL1(479),
        LEVEL2(588),
        LEVEL3(959),
        LEVEL4(1919),
        HEIGHTLEVEL1(411);

        fun getBreakPointWidth(context: Context): Int {
            return dp2Pixels(context, screenWidth.toFloat())
        }
    }
}
