/*
 * A LinearLayout that shows a chosen subset of its children and animates between subsets. Each
 * child's target visibility is kept in mVisibilityMap, apart from its actual visibility, and
 * onMeasure records each child's natural height in mHeightMap. The target height is the sum of
 * heights of children whose target is VISIBLE. setView marks every child GONE except the given
 * one, and update then slides the layout's own height toward the target and fades children whose
 * actual and target visibility differ. When the layout becomes visible, initView applies the
 * targets without animation after the next global layout.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.samsung.android.waterplugin.dashboard.devicebar.UiUtil
import com.samsung.android.waterplugin.dashboard.util.DashLog

class FocusBlockLayout(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * A child missing from this map counts as GONE.
     */
    private val mVisibilityMap = HashMap<View?, Int>()
    /**
     * Natural child heights from the latest measure pass; missing entries count as 0.
     */
    private val mHeightMap = HashMap<View, Int>()

    /**
     * Last visibility passed to onVisibilityChanged; update does nothing unless it is VISIBLE.
     */
    private var visibility = 0

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            addOnGlobalLayoutListener()
        }
        this.visibility = visibility
    }

    fun addOnGlobalLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on its first call, so initView runs once per change to VISIBLE.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                initView()
            }
        })
    }

    /**
     * This only writes targets; nothing changes on screen until update or initView applies them.
     */
    fun collapseAll() {
        val childCount = childCount
        for (index in 0 until childCount) {
            mVisibilityMap[getChildAt(index)] = GONE
        }
    }

    /**
     * Example: with three children and the second passed in, the targets become GONE, VISIBLE,
     * GONE. A view that is null or not a child leaves every target GONE, so the target height is
     * 0.
     */
    fun setView(view: View?) {
        collapseAll()
        setViewVisibility(view, VISIBLE)
        update()
    }

    fun setViewVisibility(view: View?, visibility: Int) {
        mVisibilityMap[view] = visibility
    }

    fun initView() {
        DashLog.d(TAG + "@" + id, "initView()")
        try {
            clearAnimation()
            val childCount = childCount
            for (index in 0 until childCount) {
                // Applies the targets at once and fixes the height to the target sum, skipping
                // both animations.
                getChildAt(index).visibility = getViewVisibility(getChildAt(index))
            }
            layoutParams.height = getToHeight()
            requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun update() {
        if (visibility != VISIBLE) {
            return
        }
        startSlideAnimation()
        startAlphaAnimation()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            // A height spec of 0 is MeasureSpec.UNSPECIFIED, so each child reports its full height
            // whatever the layout's current animated height.
            measureChild(view, widthMeasureSpec, 0)
            mHeightMap[view] = view.measuredHeight
        }
    }

    private fun getViewVisibility(index: Int): Int {
        return getViewVisibility(getChildAt(index))
    }

    private fun startAlphaAnimation() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val visibility = getViewVisibility(i)
            var type = NONE
            // Only children whose shown visibility differs from their target are faded: showing
            // means EXPAND and hiding means COLLAPSE.
            if (getChildAt(i).visibility != visibility) {
                type = if (visibility == View.VISIBLE) {
                    EXPAND
                } else {
                    COLLAPSE
                }
            }
            if (type != NONE) {
                startAlphaAnimation(getChildAt(i), type)
            }
        }
    }

    private fun getViewVisibility(view: View): Int {
        var visibility = View.GONE
        try {
            visibility = mVisibilityMap.getOrDefault(view, View.GONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return visibility
    }

    private fun getHeight(index: Int): Int {
        return getHeight(getChildAt(index))
    }

    private fun getHeight(view: View): Int {
        var height = 0
        try {
            height = mHeightMap.getOrDefault(view, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return height
    }

    private fun getToHeight(): Int {
        val childCount = childCount
        var height = 0
        for (i in 0 until childCount) {
            if (getViewVisibility(i) == View.VISIBLE) {
                height += getHeight(i)
            }
        }
        return height
    }

    private fun startAlphaAnimation(view: View, type: Int) {
        view.clearAnimation()
        val animation = getFocusBlockAlphaAnimation(type)
        animation.setAnimationListener(object : UiUtil.AnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                if (animation != null) {
                    super.onAnimationStart(animation)
                }
                if (type == EXPAND) {
                    // An expanding child becomes VISIBLE when its fade-in starts, which is after
                    // the 100 ms start offset.
                    view.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                if (animation != null) {
                    super.onAnimationEnd(animation)
                }
                // The target is checked again here, so a child that was re-targeted to VISIBLE
                // during its fade-out is not hidden.
                if (type == COLLAPSE && getViewVisibility(view) != View.VISIBLE) {
                    view.visibility = View.GONE
                }
            }
        })
        view.startAnimation(animation)
    }

    private fun getFocusBlockSlideAnimation(
        fromHeight: Int,
        toHeight: Int
    ): Animation {
        val animation: Animation = SlideAnimation(this, fromHeight, toHeight)
        animation.interpolator = FocusBlockSlideInterpolator()
        animation.duration = 400L
        return animation
    }

    private fun startSlideAnimation() {
        // This calls View's own no-argument getHeight, the current laid-out height, not the
        // per-child overloads.
        val fromHeight = getHeight()
        val toHeight = getToHeight()
        // Equal heights skip only the slide; children may still fade.
        if (fromHeight == toHeight) {
            return
        }

        DashLog.d(TAG + "@" + id, "update() " + toHeight)
        clearAnimation()
        startAnimation(getFocusBlockSlideAnimation(fromHeight, toHeight))
    }

    companion object {
        const val NONE = 0
        const val EXPAND = 1
        const val COLLAPSE = 2

        private const val TAG = "FocusBlockLayout"

        /**
         * Collapse fades out over 100 ms, while expand waits 100 ms and fades in over 200 ms, so
         * the fade-in begins as a fade-out ends.
         */
        private fun getFocusBlockAlphaAnimation(type: Int): Animation {
            val animation: Animation
            if (type == COLLAPSE) {
                animation = AlphaAnimation(1F, 0F)
                animation.duration = 100L
            } else {
                animation = AlphaAnimation(0F, 1F)
                animation.startOffset = 100L
                animation.duration = 200L
            }
            animation.interpolator = FocusBlockAlphaInterpolator()
            return animation
        }

        private fun FocusBlockSlideInterpolator(): Interpolator {
            return PathInterpolatorCompat.create(0.4F, 0.6F, 0F, 1F)
        }

        private fun FocusBlockAlphaInterpolator(): Interpolator {
            // With both control points on the diagonal, the curve is linear.
            return PathInterpolatorCompat.create(0F, 0F, 1F, 1F)
        }
    }
}
