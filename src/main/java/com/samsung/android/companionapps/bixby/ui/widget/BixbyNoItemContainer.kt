/*
 * A scroll container for empty-state content that shifts its first child as an AppBarLayout
 * collapses. On attach it climbs the ancestor chain and listens to the first AppBarLayout it finds
 * among an ancestor's children. Each offset change moves the child by half of the app bar scroll
 * range that is still unused. On detach the listener is removed, and setLayoutParams adds
 * scrolling behaviour inside a CoordinatorLayout.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout

class BixbyNoItemContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    private var attachedAppBar: AppBarLayout? = null

    private fun updateOffset(offset: Int) {
        if (childCount != 0) {
            getChildAt(0).translationY = offset.toFloat()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The nearest ancestor that holds an AppBarLayout wins, and the search stops at that first
        // match.
        var parent = parent
        while (parent != null) {
            if (parent is ViewGroup) {
                parent.children.forEach {
                    if (it is AppBarLayout) {
                        with(it) {
                            // Removing before adding keeps a repeated attach from registering this
                            // listener twice.
                            removeOnOffsetChangedListener(this@BixbyNoItemContainer)
                            addOnOffsetChangedListener(this@BixbyNoItemContainer)
                            attachedAppBar = it
                        }

                        return
                    }
                }
            }

            parent = parent.parent
        }
    }

    override fun onDetachedFromWindow() {
        attachedAppBar?.removeOnOffsetChangedListener(this)
        attachedAppBar = null
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        // A zero range means the bar cannot collapse, so the child is left unshifted.
        if (totalScrollRange == 0) {
            updateOffset(0)
        } else {
            // With a range of 200: expanded (offset 0) gives (0-200)/2 = -100, and fully collapsed
            // (offset -200) gives 0. Integer division truncates odd values toward zero.
            updateOffset((Math.abs(verticalOffset) - appBarLayout.totalScrollRange) / 2)
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        (params as? CoordinatorLayout.LayoutParams)?.apply {
            behavior = AppBarLayout.ScrollingViewBehavior(context, null)
        }

        super.setLayoutParams(params)
    }

}
