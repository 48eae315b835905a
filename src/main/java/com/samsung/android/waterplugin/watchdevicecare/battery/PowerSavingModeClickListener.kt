/*
 * Handles the two clicks of the power saving screen. Action 0 flips the additional limits switch,
 * and any other action opens AdditionalLimitFragment with a PowerSavingModeIntentHandler built
 * from the fragment.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.view.View
import com.samsung.android.waterplugin.activity.Navigator

class PowerSavingModeClickListener(fragment: PowerSavingModeFragment, action: Int) :
    View.OnClickListener {
    val action: Int
    val fragment: PowerSavingModeFragment
    override fun onClick(v: View) {
        when (action) {
            // The row's isChecked() is read and its negation is written to the switch, so a
            // checked row ends up unchecked and an unchecked one checked.
            0 -> fragment.additionalLimitsSwitch.getSwitch().setChecked(fragment.additionalLimitsSwitch.isChecked() == false)
            else -> Navigator.startSecondLvlFragment(
                fragment.attachedContext,
                AdditionalLimitFragment::class.java,
                PowerSavingModeIntentHandler(fragment)
            )
        }
    }

    init {
        this.fragment = fragment
        this.action = action
    }
}
