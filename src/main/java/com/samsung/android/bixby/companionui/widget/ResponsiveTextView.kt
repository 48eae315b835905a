/*
 * A TextView that re-reads its maximum line count from an integer resource after each measure and
 * each configuration change, so the limit follows resource qualifiers.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.TextView
import com.samsung.android.bixby.companionui.IntegerResources

class ResponsiveTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    final override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        updateLines()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateLines()
    }

    private fun updateLines() {
        val numberOfLines: Int = resources.getInteger(IntegerResources.companionui_card_subtext_max_lines)
        // Assigning only on change matters because setting maxLines requests a new layout, which
        // would run onMeasure again.
        if (maxLines != numberOfLines) {
            maxLines = numberOfLines
        }
    }
}
