package com.samsung.android.waterplugin.cmc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

/**
 * A row of the call and message continuity screen: a title, a summary under it and a switch at
 * the end. The row and the switch take their own click listeners.
 */
class CmcPluginDoubleTextWithSwitchItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val summaryView = TextView(context)
    val switchView = Switch(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(titleView)
        texts.addView(summaryView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switchView)
    }

    var isChecked: Boolean
        get() = switchView.isChecked
        set(value) {
            switchView.isChecked = value
        }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setSummary(text: CharSequence?) {
        summaryView.text = text
        summaryView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    /** Greys the row and its switch out while an activation runs or the watch is away. */
    fun setItemEnabled(enabled: Boolean) {
        isEnabled = enabled
        switchView.isEnabled = enabled
        alpha = if (enabled) 1f else 0.4f
    }
}
