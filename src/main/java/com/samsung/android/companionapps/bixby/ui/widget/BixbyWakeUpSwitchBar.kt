/*
 * A SeslSwitchBar variant whose label is set by the caller and can wrap over several lines. Each
 * of the three constructors runs the same setup on the inner container: full width with wrapped
 * height, its own top and bottom padding, and the base switch bar height as a minimum height.
 * Because the height is wrapped, a long label can make the bar taller than the base bar. setLabel
 * stores the text, and setTextViewLabel writes it into the text view, including each time the base
 * class refreshes the label and background.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SeslSwitchBar
import com.samsung.android.companionapps.R

class BixbyWakeUpSwitchBar : SeslSwitchBar {

    /**
     * Empty until setLabel is called, so the text view shows blank text before then.
     */
    internal var label: String = ""

    constructor(context: Context?) : super(context) {
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        val topBottomPadding = resources.getDimensionPixelSize(R.dimen.bixby_wake_up_switch_bar_padding)
        findViewById<LinearLayout>(R.id.sesl_switchbar_container).apply {
            layoutParams = params
            // Only the top and bottom padding are replaced; left and right keep their current
            // values.
            setPadding(paddingLeft, topBottomPadding, paddingRight, topBottomPadding)
            minimumHeight = with(resources) { getDimensionPixelSize(R.dimen.sesl_switchbar_height) }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        val topBottomPadding = resources.getDimensionPixelSize(R.dimen.bixby_wake_up_switch_bar_padding)
        findViewById<LinearLayout>(R.id.sesl_switchbar_container).apply {
            layoutParams = params
            // Same container setup as the first constructor, repeated for the attrs variant.
            setPadding(paddingLeft, topBottomPadding, paddingRight, topBottomPadding)
            minimumHeight = with(resources) { getDimensionPixelSize(R.dimen.sesl_switchbar_height) }
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val params = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        val topBottomPadding = resources.getDimensionPixelSize(R.dimen.bixby_wake_up_switch_bar_padding)
        findViewById<LinearLayout>(R.id.sesl_switchbar_container).apply {
            layoutParams = params
            // Same container setup again, for the defStyleAttr variant.
            setPadding(paddingLeft, topBottomPadding, paddingRight, topBottomPadding)
            minimumHeight = with(resources) { getDimensionPixelSize(R.dimen.sesl_switchbar_height) }
        }
    }

    override fun setLabel(label: String) {
        this.label = label
    }

    /**
     * isChecked is ignored, so the same label shows whether the switch is on or off.
     * setSingleLine(false) lets the label wrap.
     */
    override fun setTextViewLabel(isChecked: Boolean) {
        findViewById<TextView>(R.id.sesl_switchbar_text).apply {
            text = label
            setSingleLine(false)
        }
    }

    override fun setTextViewLabelAndBackground(isChecked: Boolean) {
        // The base update runs first, so this label is written last and replaces any text the base
        // put there.
        super.setTextViewLabelAndBackground(isChecked)
        setTextViewLabel(isChecked)
    }
}
