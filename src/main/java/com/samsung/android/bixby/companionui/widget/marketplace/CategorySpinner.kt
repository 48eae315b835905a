/*
 * Category spinner that labels the catch-all category with a localized string and sizes its
 * drop-down before each open. Construction caches the popup background's padding. performClick
 * measures every drop-down row to choose the popup width and horizontal offset, then opens the
 * popup through the base class.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.R
import androidx.appcompat.widget.TintTypedArray
import com.samsung.android.bixby.companion.marketplace.main.Category
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import kotlin.math.max

class CategorySpinner(
    context: Context,
    attrs: AttributeSet?
) : BaseSpinner<Category>(context, attrs) {

    private val popupPadding: Rect = Rect()

    init {
        // Reads the same Spinner style attributes the popup uses, so the cached padding matches
        // its background; without a background the padding stays zero.
        TintTypedArray.obtainStyledAttributes(popupContext, attrs, R.styleable.Spinner, R.attr.spinnerStyle, 0).let {
            val popupBackground = it.getDrawable(R.styleable.Spinner_android_popupBackground)
            popupBackground?.apply {
                getPadding(popupPadding)
            }
            it.recycle()
        }
    }

    override fun toLabel(item: Category): String {
        val value =
            if (item.id == "all") {
                context.getString(CompanionUiStringIds.companionui_all_categories)
            } else {
                item.name
            }
        return value
    }

    /**
     * Fixed dropdown menu width.
     *
     * The size and position of the drop-down is controlled by calling
     * to [AppCompatSpinner.setDropDownWidth] AND [AppCompatSpinner.setDropDownHorizontalOffset].
     * The width fits the widest item, limited by the screen width, and the offset keeps the drop-down on screen.
     */
    override fun performClick(): Boolean {
        val displayResources = popupContext?.resources ?: context.resources
        val screenWidth = displayResources.displayMetrics.widthPixels
        // Screen width less the popup padding is the widest the popup may be.
        var popupWidth = screenWidth - popupPadding.left - popupPadding.right

        val adapter = adapter
        val spinnerFrameMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()

        val contentWidth = when (adapter) {
            null -> 0
            else -> {
                // Rows are measured unconstrained to get each one's natural width.
                val widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.UNSPECIFIED)
                val heightMeasureSpec: Int = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED)
                val count = adapter.count
                var maxItemWidth = 0
                var itemView: View? = null
                var itemType = 0

                for (i in 0 until count) {
                    val positionType = adapter.getItemViewType(i)
                    // A row view is reused as convertView only while the view type stays the same;
                    // a new type starts again from null.
                    if (positionType != itemType) {
                        itemType = positionType
                        itemView = null
                    }
                    itemView = adapter.getDropDownView(i, itemView, this)
                    if (itemView.layoutParams == null) {
                        itemView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                    itemView.measure(widthMeasureSpec, heightMeasureSpec)
                    val itemWidth = itemView.measuredWidth
                    maxItemWidth = max(maxItemWidth, itemWidth)
                }
                popupPadding.left + popupPadding.right + maxItemWidth
            }
        }
        // Content narrower than the cap shrinks the popup to fit; wider content keeps the capped
        // width.
        if (contentWidth <= popupWidth) {
            popupWidth = contentWidth
        }
        popupWidth += 4
        // Example: screen 1080px, padding 16 on each side, widest row 300px. That gives
        // contentWidth 332 and popupWidth 332 + 4 = 336, and the popup is never narrower than the
        // spinner's content area.
        val calculatedPopupWidth = max(popupWidth, width - paddingLeft - paddingRight)
        dropDownWidth = calculatedPopupWidth
        // Continuing the example with left 800 and a 30px frame margin: 800 + 336 + 30 = 1166 ≥
        // 1080, so the offset becomes −86 and the popup shifts left to stay on screen.
        val wantedMargin = left + dropDownWidth + spinnerFrameMargin
        if (wantedMargin < screenWidth) {
            dropDownHorizontalOffset = 0 // Place drop down on left side of the filter item
        } else {
            // Place drop down to match right side of the filter item
            dropDownHorizontalOffset = screenWidth - wantedMargin
        }

        return super.performClick()
    }
}
