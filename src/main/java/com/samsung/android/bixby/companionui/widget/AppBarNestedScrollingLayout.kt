/*
 * Keeps the first child of this NestedScrollView shifted up while an AppBarLayout is expanded. On
 * attach it searches sibling views up the parent chain for an AppBarLayout and registers itself as
 * that layout's offset listener; on detach it unregisters and drops the reference. Each offset
 * change sets the first child's translationY from the app bar's offset and total scroll range.
 * When given CoordinatorLayout params it installs a ScrollingViewBehavior, and each child added
 * directly is set to full width, wrapped height and vertical centering.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarNestedScrollingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs), AppBarLayout.OnOffsetChangedListener {

    /**
     * The app bar registered on attach, kept so that detach removes the listener from the same
     * instance.
     */
    private var attachedAppBarLayout: AppBarLayout? = null

    /**
     * The search runs on every attach; if no AppBarLayout is found up to the root, nothing is
     * registered. Removing first keeps a second attach from registering the listener twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findAppBarLayoutInParent(this)?.apply {
            removeOnOffsetChangedListener(this@AppBarNestedScrollingLayout)
            addOnOffsetChangedListener(this@AppBarNestedScrollingLayout)
            attachedAppBarLayout = this
        }
    }

    override fun onDetachedFromWindow() {
        attachedAppBarLayout?.removeOnOffsetChangedListener(this)
        attachedAppBarLayout = null
        super.onDetachedFromWindow()
    }

    // Walks up the parent chain and returns the first AppBarLayout found among the siblings at any level
    private fun findAppBarLayoutInParent(child: ViewParent): AppBarLayout? {
        val parent: ViewParent = child.parent ?: return null
        if (parent is ViewGroup) {
            for (i in 0 until parent.childCount) {
                val view = parent[i]
                if (view is AppBarLayout) {
                    return view
                }
            }
        }
        return findAppBarLayoutInParent(parent)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // With no scroll range the formula does not apply, so the translation is reset and no
        // earlier shift remains.
        if (appBarLayout.totalScrollRange == 0) {
            if (childCount > 0) {
                getChildAt(0).translationY = 0F
            }
        } else {
            // AppBarLayout offsets run from 0 when expanded to minus the total scroll range when
            // collapsed; with a range of 200, offset 0 gives (0 - 200) / 2 = -100, offset -50
            // gives -75 and offset -200 gives 0, so the child rises by half of the range still
            // showing.
            val interval = (abs(verticalOffset) - appBarLayout.totalScrollRange) / INTERVAL_CALC_CONST

            if (childCount > 0) {
                getChildAt(0).translationY = interval.toFloat()
            }
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child.parent == this) {
            (child.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = LayoutParams.MATCH_PARENT
                this.height = LayoutParams.WRAP_CONTENT
                this.gravity = Gravity.CENTER_VERTICAL
                child.layoutParams = this
            }
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        if (params is CoordinatorLayout.LayoutParams) {
            params.apply {
                // Replaces any behavior already on the params, including one set in layout XML;
                // ScrollingViewBehavior places this view below the AppBarLayout.
                behavior = AppBarLayout.ScrollingViewBehavior(context, null)
            }
        }
        super.setLayoutParams(params)
    }

    companion object {
        private const val INTERVAL_CALC_CONST = 2
    }
}
