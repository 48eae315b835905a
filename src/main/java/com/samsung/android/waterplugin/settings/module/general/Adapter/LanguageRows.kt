package com.samsung.android.waterplugin.settings.module.general.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/** One language row of the general settings' language lists: a check box, the name, a note. */
internal class LanguageRow(context: Context) : LinearLayout(context) {
    val checkBox = CheckBox(context)
    val title = TextView(context)
    val summary = TextView(context)

    init {
        orientation = HORIZONTAL
        checkBox.isClickable = false // a tap on the box is the row's tap
        addView(checkBox)
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(title)
        texts.addView(summary)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    companion object {
        /** The recycled row, or a new one. */
        fun of(convertView: View?, parent: ViewGroup): LanguageRow =
            convertView as? LanguageRow ?: LanguageRow(parent.context)
    }
}
