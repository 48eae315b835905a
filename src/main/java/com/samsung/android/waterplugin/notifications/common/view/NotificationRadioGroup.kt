package com.samsung.android.waterplugin.notifications.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A radio list built from plain labels: one button per label, in order, with the one at the
 * checked index selected. Child i is the button of label i.
 */
class NotificationRadioGroup
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    fun setItems(items: List<String>, checkedItem: Int) {
        removeAllViews()
        items.forEachIndexed { index, label ->
            val button = RadioButton(context).apply {
                id = generateViewId()
                text = label
            }
            addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            if (index == checkedItem) check(button.id)
        }
    }
}
