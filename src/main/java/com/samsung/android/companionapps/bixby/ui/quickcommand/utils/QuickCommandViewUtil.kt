/*
 * Sizes and configures the quick command screen's views for the current screen. Side margins come
 * from the configuration's width and height in dp, scaled by a width-dependent fraction, converted
 * to pixels and written into each view's existing layout params. Each margin setter casts
 * layoutParams to one parent type, so it must only be given a view whose parent matches, or the
 * cast throws. The app bar helpers set up an ExtendedAppBar and show or hide it together with the
 * list container's scrolling behavior. getRoundedCornerFlag picks the corner mask that
 * RoundedCorner draws.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.Dimension
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.dpToPx
import com.samsung.android.companionapps.bixby.ui.quickcommand.widget.QuickCommandCustomViewPager
import com.samsung.android.companionapps.bixby.ui.quickcommand.widget.RoundedCorner
import com.samsung.android.companionapps.bixby.util.BLog

object QuickCommandViewUtil {
    private const val TAG = "QuickCommandViewUtil"

    @Dimension(unit = Dimension.DP)
    private fun calculateSideMarginPerScreenSize(
        @Dimension(unit = Dimension.DP) width: Int,
        @Dimension(unit = Dimension.DP) height: Int,
    ): Int {
        // Branches run from widest down and the first match wins: 1920 dp wide gives 0.5, 1000 dp
        // gives 0.25, 600 by 800 dp gives 0.1, and 600 by 400 dp or anything under 589 dp wide
        // gives no margin.
        val sideMarginPercentage: Float =
            when {
                width >= 1920 -> {
                    0.5f
                }

                width >= 960 -> {
                    0.25f
                }

                width >= 589 && height > 411 -> {
                    0.1f
                }

                else -> {
                    0f
                }
            }
        val screenWidth = width * sideMarginPercentage
        // The fraction covers both sides together, so each side gets half: 1000 dp wide gives 1000
        // × 0.25 = 250, then 125 dp per side, with any decimal part truncated.
        return (screenWidth * 0.5f).toInt()
    }

    private fun getAppBarScrollingViewBehavior(): CoordinatorLayout.Behavior<*> {
        return AppBarLayout.ScrollingViewBehavior()
    }

    private fun getSideMargin(context: Context): Int {
        val screenHeight = context.resources.configuration.screenHeightDp
        val screenWidth = context.resources.configuration.screenWidthDp
        // Configuration sizes are in dp, so the dp result is converted to pixels and truncated
        // before it is used as a margin.
        return calculateSideMarginPerScreenSize(screenWidth, screenHeight).dpToPx().toInt()
    }

    private fun getViewPagerMarginWithPx(marginNeeded: Boolean): Float {
        return if (marginNeeded) {
            // A fixed 60 dp, returned in pixels; the caller truncates it to Int.
            60.dpToPx()
        } else {
            0f
        }
    }

    /**
     * Normal mode gives BottomLeft | BottomRight = 4 | 8 = 12, which getCorner maps to Bottom;
     * otherwise the flag stays 0 and maps to None.
     */
    fun getRoundedCornerFlag(isNormalMode: Boolean): RoundedCorner.Corner {
        var flag = RoundedCorner.Corner.None.flag

        if (isNormalMode) {
            flag = flag or RoundedCorner.Corner.BottomLeft.flag or RoundedCorner.Corner.BottomRight.flag
        }
        return RoundedCorner.Corner.getCorner(flag)
    }

    fun setDefaultExtendedAppBar(
        extendedAppBar: ExtendedAppBar,
        title: String,
    ) {
        with(extendedAppBar) {
            setTitle(title)
            setNavigationIcon(R.drawable.bixby_ic_back_drawable)
            setContent(title)
            setMoreMenu(R.menu.bixby_quickcommand_menu)
            setExpanded(false)
            toolbar.setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
        }
    }

    fun setDefaultListSideMargin(
        context: Context,
        view: View,
    ) {
        BLog.i(TAG, "setDefaultListSideMarginForTablet()")
        // Throws ClassCastException unless the view sits in a LinearLayout; top and bottom margins
        // are overwritten with 0.
        val param = view.layoutParams as LinearLayout.LayoutParams
        val tabletSideMargin = getSideMargin(context)
        param.setMargins(
            tabletSideMargin,
            0,
            tabletSideMargin,
            0,
        )
        // Reassigning the params is what makes the view pick up the new margins and lay out again.
        view.layoutParams = param
    }

    fun setExtendedAppBarVisibility(
        activity: Activity,
        extendedAppBarVisibility: Int,
    ) {
        val appBarLayout = activity.findViewById<View>(R.id.app_bar)
        val mainList = activity.findViewById<View>(R.id.quickcommand_list_container)
        // The list container must be a child of a CoordinatorLayout for this cast to succeed.
        val param = mainList.layoutParams as CoordinatorLayout.LayoutParams

        // Only VISIBLE and GONE are handled; any other value, such as INVISIBLE, changes nothing
        // but still requests a layout.
        when (extendedAppBarVisibility) {
            View.VISIBLE -> {
                appBarLayout.visibility = View.VISIBLE
                // The scrolling behavior places the list below the app bar and links their
                // scrolling; clearing it for GONE lets the list start at the top.
                param.behavior = getAppBarScrollingViewBehavior()
            }

            View.GONE -> {
                appBarLayout.visibility = View.GONE
                param.behavior = null
            }
        }
        // Behavior changes on layout params take effect only on the next layout pass.
        mainList.requestLayout()
    }

    fun setMainListSideMargin(
        context: Context,
        view: View,
    ) {
        BLog.i(TAG, "setMainListSideMarginForTablet()")
        // Same margin rule as setDefaultListSideMargin, but the view's parent must be a
        // RelativeLayout.
        val param = view.layoutParams as RelativeLayout.LayoutParams
        val tabletSideMargin = getSideMargin(context)
        param.setMargins(
            tabletSideMargin,
            0,
            tabletSideMargin,
            0,
        )
        view.layoutParams = param
    }

    fun setTabSideMargin(
        context: Context,
        view: View,
    ) {
        BLog.i(TAG, "setTabSideMarginForTablet()")
        // Same as setDefaultListSideMargin: a LinearLayout parent is required and vertical margins
        // are reset to 0.
        val param = view.layoutParams as LinearLayout.LayoutParams
        val tabletSideMargin = getSideMargin(context)
        param.setMargins(
            tabletSideMargin,
            0,
            tabletSideMargin,
            0,
        )
        view.layoutParams = param
    }

    fun setViewPagerBottomMargin(
        viewPager: QuickCommandCustomViewPager,
        marginNeeded: Boolean,
    ) {
        val param = viewPager.layoutParams as LinearLayout.LayoutParams
        // Only the bottom margin is set; left, top and right are reset to 0, so any other margins
        // on the pager are dropped.
        param.setMargins(
            0,
            0,
            0,
            getViewPagerMarginWithPx(marginNeeded).toInt(),
        )
        viewPager.layoutParams = param
    }
}
