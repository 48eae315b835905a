/*
 * A centered horizontal LinearLayout holding one TextView whose text, size in sp and color come
 * from the NoResultsView styleable attributes, falling back to a no-results string, 19sp and a
 * themed color. It adds 24dp start and end padding and has no other behavior.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.CompanionUiStyleIds
import com.samsung.android.bixby.companionui.CompanionUiStyleableIds

class NoResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        val layoutPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics
        ).toInt()
        setPaddingRelative(layoutPadding, 0, layoutPadding, 0)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Reads attributes from the XML only, with no default style attribute or resource; with
        // attrs null every value falls back to its default.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, CompanionUiStyleableIds.NoResultsView, 0, 0
        )
        try {
            val text = typedArray.getString(CompanionUiStyleableIds.NoResultsView_text)
                ?: context.getString(CompanionUiStringIds.companionui_no_results_found)
            // Read as a plain float and applied in sp, so a value of 22 gives 22sp.
            val textSize = typedArray.getFloat(CompanionUiStyleableIds.NoResultsView_textSizeSp, 19f)
            val textColor =
                typedArray.getColor(
                    CompanionUiStyleableIds.NoResultsView_textColor,
                    context.getColor(ColorResources.companionui_no_item_text_color)
                )
            addView(
                TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                    setTextColor(textColor)
                    setTextAppearance(CompanionUiStyleIds.companionui_roboto_regular)
                    this.text = text
                },
                layoutParams
            )
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading an attribute
            // throws.
            typedArray.recycle()
        }
    }
}
