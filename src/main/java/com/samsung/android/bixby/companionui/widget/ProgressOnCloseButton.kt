/*
 * A FrameLayout filled by one ImageButton showing a tinted close icon on the theme's borderless
 * selectable background. A listener set on this layout is stored rather than attached to it, and a
 * tap on the inner button forwards to the stored listener with this layout as the clicked view.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageButton
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.DrawableResources

class ProgressOnCloseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var closeClickListener: OnClickListener? = null

    init {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )

        addView(
            ImageButton(context).apply {
                setImageResource(DrawableResources.companionui_close)
                setColorFilter(context.getColor(ColorResources.companionui_text_primary))
                val value = TypedValue()
                context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
                setBackgroundResource(value.resourceId)
                // Copied once during construction, so a content description set later on this
                // layout does not reach the button.
                contentDescription = this@ProgressOnCloseButton.contentDescription
                setOnClickListener { closeClickListener?.onClick(this@ProgressOnCloseButton) }
            },

            layoutParams
        )
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        closeClickListener = listener
    }
}
