/*
 * A centered vertical column with a no-network message and a retry button below it, built in code
 * with 24dp start and end padding. Callers hook the button through setOnClickRetry, or through
 * retryButton within the module.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.CompanionUiStyleIds
import com.samsung.android.bixby.companionui.DrawableResources

class NoNetworkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    internal val retryButton: Button

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // 24dp in pixels, for example 48 px at density 2.0, truncated by toInt.
        val layoutPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics
        ).toInt()
        setPaddingRelative(layoutPadding, 0, layoutPadding, 0)
        // Not a LinearLayout.LayoutParams, so each addView stores a converted copy instead of this
        // object.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        addView(
            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(context.getColor(ColorResources.companionui_no_item_text_color))
                setTextAppearance(CompanionUiStyleIds.companionui_roboto_regular)
                text = context.getString(CompanionUiStringIds.companionui_no_network)
                textAlignment = TEXT_ALIGNMENT_CENTER
            },
            layoutParams
        )

        // Set after the message is added and before the button, so only the button's copy gets the
        // 20dp gap.
        layoutParams.topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics
        ).toInt()
        retryButton = Button(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(context.getColor(ColorResources.companionui_basic_color_white))
            setTextAppearance(CompanionUiStyleIds.companionui_roboto_medium)
            text = context.getString(CompanionUiStringIds.companionui_retry)
            textAlignment = TEXT_ALIGNMENT_CENTER
            background = context.getDrawable(DrawableResources.companionui_contained_color_button_background)
        }
        addView(
            retryButton,
            layoutParams
        )
    }

    /**
     * The listener goes on the button, not on this layout, so taps elsewhere in the layout don't
     * reach it.
     */
    fun setOnClickRetry(listener: OnClickListener) {
        retryButton.setOnClickListener(listener)
    }
}
