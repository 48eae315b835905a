/*
 * Groups stateless view helpers for the device bar: sizing views, fitting window insets, choosing
 * bottom sheet widths, sliding bottom sheets in and out, converting dp, and capitalizing text,
 * plus no-op listener bases. The only shared state is the application context from
 * AppResourcesHolder, which DP_TO_PX always uses and getDisplaySize uses when no context is given.
 * The entry and exit animations work as a pair. Entry moves the view off screen and makes it
 * visible, then slides it up. Exit slides it down and hides it only at the end, so a later entry
 * can show it again.
 */
package com.samsung.android.waterplugin.dashboard.devicebar

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import androidx.annotation.DimenRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.dashboard.util.DashLog
import com.samsung.android.waterplugin.utils.UIUtils
import java.util.Locale

object UiUtil {
    private const val TAG = "[DeviceBar]UiUtil"

    /**
     * Assigning the params back to the view is what makes the new width apply. The view must
     * already have layout params, or the width write throws.
     */
    fun setViewWidth(view: View, width: Int) {
        val layoutParam = view.layoutParams
        layoutParam.width = width
        view.layoutParams = layoutParam
        DashLog.d(TAG, "setViewWidth width : $width")
    }

    /**
     * The padding argument is a dimension resource id, not pixels. It is subtracted only above API
     * 34. For example, a 2400px screen with 48px padding gives 2352 on newer releases and 2400 on
     * API 34 and below.
     */
    fun getMaxHeight(context: Context, padding: Int): Int {
        val screenHeight: Int = context.resources.displayMetrics.heightPixels
        val paddingPixels: Int = context.resources.getDimensionPixelSize(padding)
        val maxHeight: Int = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenHeight - paddingPixels
        } else {
            screenHeight
        }
        DashLog.i(TAG, "getMaxHeight - screenHeight : $screenHeight, padding :$paddingPixels = maxHeight: $maxHeight")
        return maxHeight
    }

    /**
     * toInt truncates toward zero, so 1001 * 0.86 = 860.86 becomes 860.
     */
    private fun getWidthPercentage(displayWidth: Int, percentage: Double): Int {
        return (displayWidth * percentage).toInt()
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A float value to represent px equivalent to dp depending on device density
     */
    fun DP_TO_PX(dp: Float): Float {
        // Density comes from the application context, not from any activity. At density 3.0, 16dp
        // gives 48px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, AppResourcesHolder.getAppContext().resources.displayMetrics
        )
    }

    /**
     * return a Float which is predefined as a dimension resource
     */
    fun getFloatDimensionResource(resources: Resources, @DimenRes id: Int): Float {
        // With resolveRefs true, a resource that points to another resource is followed. The float
        // is read raw, not scaled like a dimension.
        val resolvedID = TypedValue()
        resources.getValue(id, resolvedID, true)
        return resolvedID.float
    }

    /** set the navbar view height to the bottom navigation bar inset  */
    fun setNavigationBarInset(scrollView: View, navigationBar: View) {
        // On API 34 and lower no listener is installed, so the navigation bar view keeps its
        // laid-out height.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14 and below
            return
        }
        // The listener sits on the scroll view but resizes the separate navigationBar view, whose
        // params must be CoordinatorLayout params or the cast throws. The insets are returned
        // unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(scrollView) { _: View?, windowInsets: WindowInsetsCompat ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val layoutParams = navigationBar.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = insets.bottom
            navigationBar.layoutParams = layoutParams
            windowInsets
        }
    }

    /**
     * Set Status Bar Inset: pads the view by the status bar insets
     */
    fun setStatusBarInset(statusBarView: View) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14 and below
            return
        }
        // All four sides are replaced by the status bar insets, which overwrites any padding the
        // view already had.
        ViewCompat.setOnApplyWindowInsetsListener(statusBarView) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            windowInsets
        }
    }

    fun getNavigationBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the framework dimen is absent, and that case yields a
        // height of 0.
        val systemId: Int = context.resources.getIdentifier(
            "navigation_bar_height", "dimen", "android")
        return if (systemId > 0) {
            context.resources.getDimensionPixelSize(systemId)
        } else {
            0
        }
    }

    /**
     * Picks the sheet width from screen width and orientation. A width of 960 or more counts as a
     * tablet: in landscape it gets a fixed 840dp, and in portrait it gets 86% of the converted
     * width. A narrower screen in landscape also gets 86%, and one in portrait fills the parent.
     * For example, a width of 800 in landscape takes the 86% branch. The existing params are
     * changed in place, with no setLayoutParams call after.
     */
    fun setProperWidthBottomSheet(activity: Activity, contentView: View) {
        val screenWidth = UIUtils.getWidth(activity)
        val isLandscape =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isTab: Boolean = (screenWidth >= 960)
        val isSmallinLandscape: Boolean = !isTab && isLandscape
        val isTabInLandscape: Boolean = isTab && isLandscape
        contentView.layoutParams.width = if (isTabInLandscape) {
            UIUtils.convertDpToPx(activity, 840)
        } else if (isTab || isSmallinLandscape) { // tablet or landscape
            getWidthPercentage(UIUtils.convertDpToPx(activity, screenWidth), 0.86)
        } else { // phone in portrait
            ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Null or empty input comes back unchanged. Otherwise the first character is uppercased and
     * the rest lowercased in the default locale, so "hELLO" becomes "Hello".
     */
    fun capitalize(s: String?): String? {
        if (s == null || s.isEmpty()) return s
        return s.substring(0, 1).uppercase(Locale.getDefault()) + s.substring(1)
            .lowercase(Locale.getDefault())
    }
    /**
     * Every callback is empty, so subclasses override only the ones they need.
     */
    open class AnimationListener: Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }
    /**
     * This is the Animator counterpart of the empty listener above: all four callbacks do nothing.
     */
    open class AnimatorListener: Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }

    /**
     * A null context falls back to the application context. getSize fills the new Point in place.
     */
    fun getDisplaySize(context: Context?): Point {
        val contextCopy = context ?: AppResourcesHolder.getAppContext()
        val size = Point()
        val windowManager = contextCopy.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(size)
        return size
    }

    /**
     * The view is placed a full screen height below its resting spot before it is made visible, so
     * it never shows in place first. It then slides back to 0 over 450ms.
     */
    fun animateBottomSheetViEntry(context: Context, view: View){
        val screenHeight = context.resources.displayMetrics.heightPixels
        DashLog.i(TAG, "animateBottomSheetViEntry screenHeight :$screenHeight")
        view.translationY = screenHeight.toFloat() // Start off screen

        view.visibility = View.VISIBLE
        view.animate()
                .translationY(0f) // Slide up to original position
                .setDuration(450)
                .setInterpolator(PathInterpolator(0.22f, 0.5f, 0.0f, 1.0f))
                .start()
    }

    /**
     * The view stays visible while it slides down over 350ms and becomes INVISIBLE only in the end
     * action. INVISIBLE keeps its layout space, unlike GONE.
     */
    fun animateBottomSheetViExit(context: Context, view: View){
        val screenHeight = context.resources.displayMetrics.heightPixels
        DashLog.i(TAG, "animateBottomSheetViExit screenHeight :$screenHeight")
        view.animate()
                .translationY(screenHeight.toFloat()) // Slide down off screen
                .setDuration(350)
                .setInterpolator(PathInterpolator(0.33f, 0f, 0.4f, 1f))
                .withEndAction(
                        Runnable {
                            view.visibility = View.INVISIBLE
                        }
                )
                .start()
    }

}
