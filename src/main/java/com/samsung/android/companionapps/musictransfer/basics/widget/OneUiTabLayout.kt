/*
 * Scrollable TabLayout that, after each measure, gives every tab without a custom view an equal
 * share of the measured width as its minimum width. If any tab's label plus spacing on both sides
 * does not fit that share, each tab gets the larger of the share and its own need.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.samsung.android.companionapps.R
import kotlin.LazyThreadSafetyMode

class OneUiTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TabLayout(context, attrs, defStyleAttr) {
    /**
     * Loaded lazily without locking, since it is only read from onMeasure.
     */
    private val tabSpacing: Int by lazy(LazyThreadSafetyMode.NONE) { resources.getDimensionPixelSize(R.dimen.music_transfer_tab_spacing) }

    init {
        tabMode = MODE_SCROLLABLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Without tabs there is no width to share
        if (tabCount == 0) {
            return
        }

        // For example, 1080px across 3 tabs gives 360px each; a 300px label plus two 40px spacings
        // needs 380px, so that tab gets 380px while shorter tabs keep 360px.
        val mTabMinWidth = measuredWidth / tabCount
        var updateTabWidth = false

        // Check if any tab needs more than the equal share of the width
        for (i in 0..tabCount) {
            getTabAt(i)?.let {
                // Only default tabs are measured, through their text1 TextView; tabs with a custom
                // view are left untouched.
                val tabView = if (it.customView == null) it.view.findViewById<android.widget.TextView>(android.R.id.text1) else null
                if (tabView != null) {
                    val twoTabPadding = tabSpacing + tabSpacing
                    val needed = tabView.measuredWidth + twoTabPadding
                    if (mTabMinWidth < needed) {
                        updateTabWidth = true
                    }
                }
            }
            // The scan stops at the first tab that does not fit, since one is enough to switch
            // every tab to per-tab widths.
            if (updateTabWidth) {
                break
            }
        }

        // Now update the minimum width of the tabs
        for (i in 0..tabCount) {
            getTabAt(i)?.let {
                val tabView = if (it.customView == null) it.view.findViewById<android.widget.TextView>(android.R.id.text1) else null
                if (tabView != null) {
                    val twoTabPadding = tabSpacing + tabSpacing
                    val needed = tabView.measuredWidth + twoTabPadding
                    it.view.minimumWidth = if (updateTabWidth) Math.max(mTabMinWidth, needed) else mTabMinWidth
                }
            }
        }
    }
}
