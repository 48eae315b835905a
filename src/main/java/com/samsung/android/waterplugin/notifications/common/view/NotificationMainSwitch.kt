package com.samsung.android.waterplugin.notifications.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.waterplugin.notifications.common.view.interfaces.ItemCheckedChangeListener

/**
 * The main on/off bar of a notification screen: a label and a switch. A tap on the bar flips the
 * switch (ClickRouter index 14) and tells the listener the new state.
 */
class NotificationMainSwitch
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val label = TextView(context)
    private val switch = SwitchCompat(context)
    private var listener: ItemCheckedChangeListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch)
        switch.isClickable = false
        setOnClickListener(ClickRouter(this, 14))
    }

    fun setText(text: String) {
        label.text = text
    }

    fun setChecked(checked: Boolean) {
        switch.isChecked = checked
    }

    fun isChecked(): Boolean = switch.isChecked

    fun setListener(listener: ItemCheckedChangeListener?) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun onMainSwitchClick(mainSwitch: NotificationMainSwitch, view: View?) {
            mainSwitch.switch.isChecked = !mainSwitch.switch.isChecked
            mainSwitch.listener?.onCheckedChanged(mainSwitch.switch.isChecked)
        }
    }
}
