/*
 * Shows five rating rows, 5 stars down to 1, each with a number label and a Bar. Construction
 * reads the total review count attribute, inflates the rows and records the widest space a row
 * uses besides its bar. Layout then sizes every bar, and setPercent fills the bars and writes
 * their spoken descriptions. Bars are found later by a tag equal to their star number.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiPluralIds
import com.samsung.android.bixby.companionui.CompanionUiStyleableIds
import com.samsung.android.bixby.companionui.IdResources
import kotlin.math.ceil

class BarRating @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var ratioList: List<Float>
    private var totalCount: Int = 0
    private var maxBarWidth: Int = 0

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            CompanionUiStyleableIds.BarRating,
            0,
            0
        )

        try {
            // Defaults to 0 when the attribute is absent; setTotalCount can replace it before
            // setPercent computes counts.
            totalCount = typedArray.getInteger(CompanionUiStyleableIds.BarRating_totalCount, 0)
        } finally {
            typedArray.recycle()
        }

        orientation = VERTICAL
        removeAllViews()
        for (i in 0..4) {
            val params: MarginLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            if (i != 4) {
                params.setMargins(
                    0, 0, 0,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics)
                        .toInt()
                )
            }
            val view = inflate(
                context,
                CompanionUiLayoutIds.companionui_capsule_detail_user_review_rating_number_bar,
                null
            )
            val textView =
                view.findViewById<TextView>(IdResources.companionui_capsule_detail_user_review_rating_number)!!
            val number = 5 - i
            textView.text = number.toString()

            val imageView = view.findViewById<Bar>(
                IdResources.companionui_capsule_detail_user_review_rating_bar
            )
            // The tag is the star number, so onLayout and setPercent can find each bar with
            // findViewWithTag.
            imageView.tag = number
            view.layoutParams = params

            // The label is measured unconstrained to get its natural width. Label width plus its
            // end margin plus the bar's end margin is the row space the bar cannot use, and the
            // widest row's value is kept.
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val textViewSize = (textView.measuredWidth + (textView.layoutParams as MarginLayoutParams).marginEnd)

            val imageViewSize = (imageView.layoutParams as MarginLayoutParams).marginEnd + textViewSize
            if (imageViewSize > maxBarWidth) {
                maxBarWidth = imageViewSize
            }
            addView(view)
        }
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
        val width = r - l

        // Portrait bars fill the row less the reserved space: a 600px layout with 60px reserved
        // gives 540px. Landscape uses a fixed 108dp.
        val changedWidth =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 108f, context.resources.displayMetrics)
                    .toInt()
            } else {
                (width - maxBarWidth)
            }

        for (i in 5 downTo 1) {
            val ratingBar = this.findViewWithTag<Bar>(i)
            // setWidth only stores the value; the bar's size changes when it next draws.
            ratingBar.setWidth(changedWidth)
        }
    }

    fun setPercent(ratioList: List<Float>) {
        this.ratioList = ratioList

        // Index i − 1 holds the share for i stars, so ratioList[0] is the 1-star share.
        for (i in ratioList.size downTo 1) {
            val ratingBar = this.findViewWithTag<Bar>(i)
            ratingBar.setScoreNum(ratioList[i - 1])
            // Reviewer count is rounded up: a 0.25 share of 7 reviews gives ceil(1.75) = 2.
            val count = ceil(this.ratioList[i - 1] * totalCount).toInt()

            // The star number picks the plural form and fills the first argument, followed by the
            // rounded count and the total.
            val contentDescription = ratingBar.context.resources
                .getQuantityString(
                    CompanionUiPluralIds.companionui_review_rated_p1sd_star_by_p2sd_out_of_p3sd_person_plural,
                    i, i, count, totalCount
                )
            ratingBar.contentDescription = contentDescription
        }
    }

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }
}
