/*
 * Hosts a horizontal ViewPager2 of tip cards with a dot indicator, and sizes the pager to the
 * height of the page in view. tipCardList is the same list the adapter reads, so addTipCard and
 * removeTipCard edit it, notify the adapter and then rebuild the indicator. Height updates find
 * the bound holder through the pager's inner RecyclerView and measure its view after a post, so
 * they take effect only once that page is bound. Page changes and removals go through this same
 * height path, with positions mirrored under RTL.
 */
package com.samsung.android.waterplugin.dashboard.tipCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class TipCardContainer @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val TAG = "TipCardContainer"
    private val viewPager: ViewPager2
    private val adapter: TipCardAdapter
    private val indicator: CustomIndicator
    internal val tipCardList = mutableListOf<View>()

    companion object {
        // Measures the page at the pager's current width with no height limit and gives the pager
        // that natural height. The result depends on the pager already having a width from layout.
        fun measureAndApplyHeight(container: TipCardContainer, view: View) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(container.viewPager.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthSpec, heightSpec)
            val measuredHeight = view.measuredHeight
            container.viewPager.layoutParams = container.viewPager.layoutParams.apply {
                height = measuredHeight
            }
        }
        /** A card was removed: an empty list hides the container, otherwise the pager is resized. */
        @JvmStatic
        fun runPostedTipUpdate(container: TipCardContainer) {
            if (container.tipCardList.isEmpty()) {
                container.visibility = View.GONE
            } else {
                // currentItem is an adapter position, which is what the holder lookup expects.
                container.updateHeightForCurrentPage(container.viewPager.currentItem)
            }
        }
    }

    internal fun updateHeightForCurrentPage(position: Int) {
        // ViewPager2 keeps its pages in a RecyclerView at child 0. If the cast fails or the
        // position is not bound, holder is null and no resize happens.
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        val currentView = holder?.itemView

        currentView?.let {
            // Posting puts the measurement after the work already queued, such as the current
            // layout pass.
            it.post { measureAndApplyHeight(this, it) }
        }
    }

    private fun updateIndicatorVisibility() {
        indicator.setCount(tipCardList.size)
        indicator.visibility = if (tipCardList.size > 1) View.VISIBLE else View.GONE
    }

    fun addTipCard(view: View) {
        tipCardList.add(view)
        // Every page is rebound because under RTL the index mapping depends on the list size, so
        // adding a card shifts every position.
        adapter.notifyDataSetChanged()
        updateIndicatorVisibility()

        // Jumps without animation to the page showing the first card added. That is position 0
        // under LTR; under RTL with 4 cards it is position 3, which the adapter maps to cards[0].
        val targetPosition = if (SharedCommonUtils.isRTL(context)) tipCardList.lastIndex else 0
        viewPager.setCurrentItem(targetPosition, false)
        updateHeightForCurrentPage(targetPosition)
    }

    fun removeTipCard(view: View) {
        val index = tipCardList.indexOf(view)
        // A view that is not in the list leaves the list, the pager and the indicator untouched.
        if (index != -1) {
            tipCardList.removeAt(index)
            adapter.notifyItemRemoved(index)
            adapter.notifyDataSetChanged()
            updateIndicatorVisibility()

            // Deferred so the pager has handled the removal before the container is hidden or
            // resized for the page that is now current.
            this.post { runPostedTipUpdate(this) }
        }
    }


    init {
        // Inflation must come first because the pager and indicator fields are read from the
        // inflated views.
        LayoutInflater.from(context).inflate(R.layout.view_tip_card_container, this, true)
        viewPager = findViewById(R.id.tipCardViewPager)
        indicator = findViewById(R.id.customIndicator)
        // Passing tipCardList itself means add and remove edit the adapter's data directly.
        adapter = TipCardAdapter(tipCardList)
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.layoutDirection = if (SharedCommonUtils.isRTL(context)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Dots follow card order, so under RTL the page position is mirrored back: with 3
                // cards, position 0 selects dot 2.
                val adjustedIndex = if (SharedCommonUtils.isRTL(context)) tipCardList.lastIndex - position else position
                indicator.setSelectedIndex(adjustedIndex)
                // The raw position is used here because holders are looked up by adapter position.
                updateHeightForCurrentPage(position)
            }
        })
    }


}
