/*
 * Shows a single switch for the power saving additional limits, built in code rather than from a
 * layout. Its starting state comes from the hosting activity's intent, and each flip is written
 * straight to PsmLimitsViewModel as 1 or 0.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel.PsmLimitsViewModel

/**
 * The additional limits of power saving mode, opened from [PowerSavingModeFragment] with the
 * current state in "key_psm_additional_limits_status" (1 on, 0 off).
 */
class AdditionalLimitFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        val switch = Switch(inflater.context)
        switch.setText(R.string.psm_additional_limits)
        switch.setPadding(48, 48, 48, 48)
        // A missing extra or a missing activity gives 0, so the switch starts off; only the exact
        // value 1 turns it on.
        switch.isChecked = activity?.intent?.getIntExtra("key_psm_additional_limits_status", 0) == 1
        switch.setOnCheckedChangeListener { _, checked -> PsmLimitsViewModel.setPsmAdditionalLimits(if (checked) 1 else 0) }
        root.addView(switch)
        activity?.setTitle(R.string.psm_additional_limits)
        return root
    }
}
