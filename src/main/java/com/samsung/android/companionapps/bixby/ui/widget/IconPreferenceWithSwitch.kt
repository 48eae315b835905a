/*
 * Shows a row with an icon, a divider and a switch, and forwards switch changes to a replaceable
 * callback. The switch view is only known after a bind, so reading or setting its state is valid
 * only after onBindViewHolder has run at least once.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceViewHolder
import com.samsung.android.companionapps.R

class IconPreferenceWithSwitch(context: Context) : PreferenceWithoutDivider(context, null) {
    /**
     * Assigned in onBindViewHolder; until then any access throws because the property is lateinit.
     */
    private lateinit var switchWidget: SwitchCompat

    val isSwitchChecked : Boolean get() { return switchWidget.isChecked }
    private var mDividerVisibility: Int = View.VISIBLE

    /**
     * Defaults to the companion no-op until setSwitchChangeListener replaces it.
     */
    private var updateSwitchListener: (Boolean)->Unit = { onSwitchChanged(it) }

    init {
        layoutResource = R.layout.bixby_switch_preference_with_icon
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Applies the stored visibility on every bind; setDividerVisibility alone does not refresh
        // an already bound view.
        holder.findViewById(R.id.divider).visibility = mDividerVisibility

        switchWidget = holder.findViewById(android.R.id.switch_widget) as SwitchCompat
        // The listener reads updateSwitchListener when it fires, so a callback set after binding
        // is still used without a rebind.
        switchWidget.setOnCheckedChangeListener { isEnable, isChecked ->
            updateSwitchListener(isChecked)
        }
    }

    fun setDividerVisibility(visibility: Int) {
        mDividerVisibility = visibility
    }

    fun setSwitchChangeListener(listener: (Boolean)->Unit) {
        updateSwitchListener = listener
    }

    /**
     * Precondition: the preference must have been bound, otherwise switchWidget is uninitialized.
     */
    fun setSwitchChecked(isChecked: Boolean) {
        switchWidget.isChecked = isChecked
    }

    companion object {
        /** The listener before setSwitchChangeListener gives one: a change goes nowhere. */
        @JvmStatic
        fun onSwitchChanged(isChecked: Boolean): Any = Unit
    }
}
