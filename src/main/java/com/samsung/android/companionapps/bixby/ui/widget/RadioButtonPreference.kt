/*
 * Shows a preference row with a radio button and an optional divider, and offers a Group that
 * keeps one checked member among several. The checked flag lives in the preference and is pushed
 * to the radio button on each bind, so the view only changes when the row is rebound.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.samsung.android.companionapps.R

open class RadioButtonPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    var dividerVisibility: Int = View.VISIBLE

    /**
     * Backing state; the radio button view is only a mirror of it, written during bind.
     */
    private var checked: Boolean = false

    var isChecked : Boolean
        get() { return checked }
        set(value) {
            setCheckedInternal(value)
            // notifyChanged asks the list to rebind this row, which is what makes the radio button
            // show the new value.
            notifyChanged()
        }

    init {
        layoutResource = R.layout.bixby_preference_with_divider
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.setDividerAllowedAbove(false)
        holder.setDividerAllowedBelow(false)

        holder.findViewById(R.id.divider).visibility = dividerVisibility

        val radioButton = holder.findViewById(R.id.radio_button) as RadioButton
        radioButton.visibility = View.VISIBLE
        radioButton.isChecked = checked
    }

    /**
     * Changes the flag without notifyChanged, so a bound row keeps its old look until something
     * rebinds it.
     */
    public fun setCheckedInternal(check: Boolean) {
        checked = check
    }

    /**
     * Single-selection group; members are held in insertion order and the same preference could be
     * added twice.
     */
    class Group {
        var group: MutableList<RadioButtonPreference> = mutableListOf()

        fun add(radioButtonPreference: RadioButtonPreference){
            group.add(radioButtonPreference)
        }

        /**
         * Returns false and changes nothing if preference is not a member; otherwise clears every
         * other member and checks this one, none of which triggers a rebind.
         */
        fun check(preference: RadioButtonPreference): Boolean {
            if (!group.contains(preference)) {
                return false
            }

            group.forEach {
                // Identity comparison, so only the exact instance passed in stays checked.
                if (it !== preference) {
                    it.setCheckedInternal(false)
                }
            }

            preference.checked = true

            return true
        }

        fun remove(radioButtonPreference: RadioButtonPreference) {
            group.remove(radioButtonPreference)
        }

        // Only toggles the enabled state of each preference; isSelectable is left unchanged.
        fun setEnabled(isEnable: Boolean) {
            group.forEach {
                it.isEnabled = isEnable
            }
        }
    }
}
