package com.samsung.android.waterplugin.notifications.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.samsung.android.waterplugin.notifications.common.view.interfaces.ItemCheckedChangeListener

/**
 * The "allow all" row above a section of the app list: a label and a switch. Only a change the
 * user makes is reported to the listener.
 */
class AllowAllSwitchView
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
        switch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) listener?.onCheckedChanged(isChecked)
        }
        setOnClickListener {
            switch.isChecked = !switch.isChecked
            listener?.onCheckedChanged(switch.isChecked)
        }
    }

    /** The label of an "all apps" switch is set in bold. */
    fun setStyleForAllApps() {
        label.setTypeface(label.typeface, Typeface.BOLD)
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
}
