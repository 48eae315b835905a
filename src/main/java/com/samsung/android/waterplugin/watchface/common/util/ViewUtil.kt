/*
 * Layout helpers for watch-face picker screens. They compute span counts and item spacing from the
 * screen width, map view-type names to adapter view-type ids, and derive layout-type names from
 * positions or image names. They also check navigation bar size, gesture navigation, right-to-left
 * layout and large or landscape screens. Several methods find the width in dp the same way:
 * widthPixels divided by density, truncated to an Int.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Insets
import android.provider.Settings
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.FragmentActivity
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import kotlin.math.max

object ViewUtil {
    private const val TAG = "ViewUtil"
    /**
     * This order fixes the position mapping used by getLayoutType and decides which match wins in
     * getLayoutTypeFromImageName.
     */
    private val listOfLayout = arrayOf("Type_A", "Type_B", "Type_C", "Type_D", "Type_E")

    /**
     *
     * Calculate adapter span count from device width
     * Width < 523 -> Span Count 3 for type 1, otherwise 4
     * Width >= 523 -> Span Count 5 for type 1, otherwise 6
     *
     * @param context - current Activity or fragment context
     * @return span count (int) calculated based on device width
     */
    fun getAdapterSpanCount(context: Context, titleLayoutType: Int): Int {
        val displayMetrics = context.resources.displayMetrics
        // Example: 1440 px at density 3.5 gives 411 dp, below 523, so type 1 gets 3 columns and
        // any other type gets 4.
        val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        return if (width >= 523) {
            if (titleLayoutType == 1) {
                5
            } else {
                6
            }
        } else {
            if (titleLayoutType == 1
            ) {
                3
            } else {
                4
            }
        }
    }

    fun getExtraSpaceBetweenTwoItem(
        context: Context,
        deviceWidth: Int,
        itemWidth: Int,
        spanCount: Int,
        extraWidth: Int
    ): Int {
        // Side margin of the list, the dimension resource plus the shared width margin, counted on
        // both sides.
        val recyclerViewDefaultMargin =
            context.resources.getDimensionPixelOffset(R.dimen.wf_customization_border_oneui_7_margin)
                .plus(SharedUIUtils.measureWidthMargin(context))
        val totalExtraWidth = recyclerViewDefaultMargin * 2 + extraWidth * 2
        var remainingSpace = 0
        // With one or zero spans there is no gap between items, so 0 is returned; this also keeps
        // the division below from dividing by zero.
        if (spanCount > 1) {
            // Example: deviceWidth 1080, itemWidth 200, spanCount 4, margin 40 and extraWidth 20
            // give totalExtraWidth 120. The remainder is 1080-800-120 = 160, split over 3 gaps =
            // 53 by integer division. The result is negative if the items do not fit.
            remainingSpace = deviceWidth - itemWidth * spanCount - totalExtraWidth
            remainingSpace /= spanCount - 1
        }
        return remainingSpace
    }

    fun getItemViewType(viewType: String?, type: String?): Int {
        // Returns an adapter view-type id. A null or unmatched viewType gives 0 for title rows and
        // 1 for all others, while the four shared view types map to the same id in both branches.
        var itemCount = 27
        if ("title" == type) {
            if ("clock_font" == viewType) {
                itemCount = 12
            } else if ("layer_background" == viewType) {
                itemCount = 10
            } else if ("sampler" == viewType) {
                itemCount = 14
            } else if ("layer_bigicon" == viewType) {
                itemCount = 16
            } else if ("layer_coloricon" == viewType) {
                itemCount = 18
            } else if ("layer_colorpickingbackground" == viewType) {
                itemCount = 20
            } else if ("layer_smallicon_text" == viewType) {
                itemCount = 17
            } else if ("layer_smallicon_emoji" == viewType) {
                itemCount = 26
            } else if ("layer_coloricon_text" == viewType) {
                itemCount = 24
            } else if ("layer_coloricon_name" == viewType) {
                itemCount = 27
            } else if("layer_radio_button_list" == viewType) {
                itemCount = 23
            } else {
                itemCount = 0
            }
        } else {
            if ("layer_smallicon_text" == viewType) {
                itemCount = 17
            } else if ("layer_smallicon_emoji" == viewType) {
                itemCount = 26
            } else if ("layer_coloricon_text" == viewType) {
                itemCount = 24
            } else if ("layer_coloricon_name" == viewType) {
                itemCount = 27
            } else {
                itemCount = 1
            }
        }
        LogUtils.watchfaceDebugInt(itemCount, "getItemViewType() type:", TAG)
        return itemCount
    }

    /**
     * Calculation the picker item width for dynamic width span.
     */
    fun getItemWidthAtPixelForDynamicWidth(
        deviceWidth: Int,
        extraWidth: Int,
        leftRightPadding: Int,
        spanCount: Int,
        spaceWeight: Int?,
        itemWeight: Int?
    ): Int {
        // Null weights count as 1, which makes items and gaps equal width.
        val lpSpaceWeight = spaceWeight ?: 1
        val lpItemWeight = itemWeight ?: 1
        val defaultItemWidth = deviceWidth - 2 * extraWidth - 2 * leftRightPadding
        // Width is split by weight into spanCount items and spanCount-1 gaps. Example: deviceWidth
        // 1080, extraWidth 20, padding 40, 4 spans, space weight 1 and item weight 2 give
        // 960*2/(3*1+2*4) = 1920/11 = 174.
        return defaultItemWidth * lpItemWeight / ((spanCount - 1) * lpSpaceWeight + lpItemWeight * spanCount)
    }

    fun getLayoutType(position: Int): String {
        // Positions 0 to 4 map to Type_A to Type_E and positions of 5 or more give an empty
        // string; position must not be negative, since a negative index throws.
        return if (listOfLayout.size > position) listOfLayout[position] else ""
    }

    fun getLayoutTypeFromImageName(imageName: String): String {
        var layoutType = "default"
        // The last listed type found wins, so an image name containing both Type_A and Type_C
        // yields Type_C. The match is case-sensitive, and no match leaves "default".
        for (i in listOfLayout) {
            if (imageName.contains(i, false)) {
                layoutType = i
            }
        }
        return layoutType
    }

    fun getNavBarHeight(activity: FragmentActivity): Int {
        // currentWindowMetrics and getInsetsIgnoringVisibility need API 30, and the insets are
        // reported even while the bar is hidden.
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets: Insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars())
        WFLog.d(TAG,"getNavBarHeight: insets.bottom: ${insets.bottom} " +
                "insets.left: ${insets.left} insets.right: ${insets.right}")
        // The largest of the bottom, left and right insets is returned, so a side bar in landscape
        // counts as well as a bottom one.
        return max(insets.bottom,max(insets.left,insets.right))
    }

    fun isGestureNavigationEnabled(context: Context): Boolean {
        val secureSettingFlag = Settings.Secure.getInt(
            context.contentResolver, "navigation_mode",
            0
        )
        // A missing setting reads as 0 and therefore counts as not gesture navigation.
        return secureSettingFlag == 2 // 2 - Gesture navigation, 0 - 3 button navigation, 1 - 2 button navigation.
    }

    fun isRTLMode(context: Context?): Boolean {
        // A null context gives false.
        return context?.let { mContext ->
            val config = mContext.resources.configuration
            config.layoutDirection == View.LAYOUT_DIRECTION_RTL
        } ?: false
    }

    fun largeDeviceOrLandScapeMode(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        LogUtils.watchfaceDebugInt(width, "largeDeviceOrLandScapeMode: width: ", TAG)
        // Example: a 412 dp wide screen in portrait gives false, while any screen in landscape
        // gives true whatever its width.
        return (width >= 420 ||
                context.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Check if the number is even or odd. If it is odd, transform it to even by subtracting 1
     */
    fun makeValueEven(value: Int): Int {
        var correctedValue = value
        // Negative odd values also go down: -3 % 2 is -1, not 0, so -3 becomes -4.
        if (correctedValue % 2 != 0) {
            correctedValue--
        }
        return correctedValue
    }

    /**
     * Uses the same 420 dp threshold as largeDeviceOrLandScapeMode but ignores orientation,
     * judging by width alone.
     */
    fun measureDeviceType(context: Context): Boolean {
        val displayMetrics = context.resources.displayMetrics
        /** getConvertedWidth()
         * Retrieve width from display Metrics
         * convert android 'px' to device 'px' using Density
         */
        @Suppress("INACCESSIBLE_TYPE")
        val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        /**
         * check device is a tablet(>420) or smartphone(<420)
         */
        return width >= 420
    }
}
