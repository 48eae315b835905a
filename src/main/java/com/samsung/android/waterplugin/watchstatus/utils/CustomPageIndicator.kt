/*
 * Draws one inflated indicator view per ViewPager2 page inside the inflated LinearLayout and keeps
 * the selected indicator in step with the pager. Nothing shows until initialize is called. It
 * unhooks any earlier pager, rebuilds the indicators, marks the pager's current page and registers
 * the one shared callback. Tapping an indicator scrolls the pager, and the pager's onPageSelected
 * then moves the selection, so selection state is driven only by the callback.
 */
package com.samsung.android.waterplugin.watchstatus.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.heartplugin.R

class CustomPageIndicator(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var viewPager: ViewPager2? = null
    private val container: LinearLayout
    private val addedViews = ArrayList<View>()

    /**
     * Exactly one indicator ends up selected. A position outside the built range, such as a pager
     * with more pages than numPages, leaves the current selection unchanged.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position >= 0 && position < addedViews.size) {
                for (i in 0 until addedViews.size) {
                    addedViews[i].isSelected = (position == i)
                }
            }
            super.onPageSelected(position)
        }
    }

    init {
        View.inflate(context, R.layout.layout_custom_indicators, this)
        container = findViewById(R.id.linear_layout_indicators)
    }

    /**
     * Does nothing before initialize, because viewPager is still null, and nothing for an index
     * with no indicator.
     */
    private fun viewClick(index: Int) {
        if ((index >= 0) && (index < addedViews.size)) {
            viewPager?.let { it.setCurrentItem(index, true) }
        }
    }

    // 指示器的item作成
    fun initialize(
        _viewPager: ViewPager2,
        @LayoutRes indicatorView: Int,
        numPages: Int
    ) {
        // The same callback object is reused, so it must come off the old pager first. Otherwise
        // both pagers would drive these indicators.
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.viewPager = _viewPager

        // Both are cleared together so that addedViews index i stays the child for page i.
        container.removeAllViews()
        addedViews.clear()

        for (index in 0 until numPages) {
            val view: View = LayoutInflater.from(context)
                .inflate(indicatorView, container, false)

            // Gives the indicator for the pager's current page its initial selected state, since
            // onPageSelected has not fired yet for this set of views.
            viewPager!!.let {
                val currentIndex = it.currentItem
                if (currentIndex == index) {
                    view.isSelected = true
                }
            }

            // Accessibility is switched off for the duration of the scroll and restored
            // afterwards.
            view.setOnClickListener {
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                viewClick(index)
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            // The format receives the 1-based page and the total count, for example 3 and 5 for
            // the third of five pages.
            view.setContentDescription(
                String.format(
                    context.getString(R.string.tips_page_change_button_voice_assist),
                    index + 1,
                    numPages
                )
            )
            // One dimension, the start padding, is applied to all four sides.
            view.setPadding(
                getResources().getDimensionPixelSize(R.dimen.tips_page_indicator_start_padding),
                getResources().getDimensionPixelSize(R.dimen.tips_page_indicator_start_padding),
                getResources().getDimensionPixelSize(R.dimen.tips_page_indicator_start_padding),
                getResources().getDimensionPixelSize(R.dimen.tips_page_indicator_start_padding)
            )
            view.requestLayout()

            container.addView(view)
            addedViews.add(view)
        }

        // The callback is registered only after addedViews is full, so its range check covers
        // every indicator.
        viewPager!!.let {
            it.registerOnPageChangeCallback(pageChangeCallback)
        }
    }
}
