/*
 * Shows the power saving status and remaining time from the activity's intent, plus a switch for
 * the additional limits. The switch's starting state is read from PsmLimitsViewModel, not from the
 * intent. Each change is stored in additionalLimitMode and written back through
 * PsmLimitsViewModel. The switch row and the details row each get a PowerSavingModeClickListener
 * with their own action number, 0 and 1.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel.PsmLimitsViewModel

/**
 * The watch's power saving detail, opened from the battery screen with its status
 * ("key_psm_status", on as true or 1) and the time it leaves ("extra_remaining_time_power_saving",
 * minutes). The
 * additional limits switch turns the watch's extra limits on or off; the details row shows what
 * they limit (AdditionalLimitFragment).
 */
class PowerSavingModeFragment : Fragment() {

    lateinit var attachedContext: Context
    lateinit var additionalLimitsSwitch: SettingDoubleTextWithSwitchItem
    lateinit var mPowerSavingViewModel: PsmLimitsViewModel

    /** 1 while the additional limits are on, 0 otherwise, as AdditionalLimitFragment receives it. */
    var additionalLimitMode = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        mPowerSavingViewModel = ViewModelProvider(this)[PsmLimitsViewModel::class.java]
        activity?.setTitle(R.string.psm_detail_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_power_saving_mode, container, false)
        val intent = activity?.intent
        @Suppress("DEPRECATION")
        val psmOn = when (val status = intent?.extras?.get("key_psm_status")) {
            is Boolean -> status
            is Int -> status == 1
            else -> false
        }
        view.findViewById<TextView>(R.id.psm_status_text)
            .setText(if (psmOn) R.string.psm_detail_status_on else R.string.psm_detail_status_off)
        val remainingMinutes = intent?.getIntExtra("extra_remaining_time_power_saving", 0) ?: 0
        view.findViewById<TextView>(R.id.psm_remaining_time_text).apply {
            // Shown only while power saving is on and more than 0 minutes remain; the text is
            // filled either way.
            visibility = if (psmOn && remainingMinutes > 0) View.VISIBLE else View.GONE
            text = getString(R.string.psm_detail_remaining_time, formatMinutes(remainingMinutes))
        }

        additionalLimitsSwitch = view.findViewById(R.id.psm_additional_limits_switch)
        additionalLimitsSwitch.setText(getString(R.string.psm_additional_limits))
        additionalLimitsSwitch.setSubText(getString(R.string.psm_additional_limits_summary))
        additionalLimitMode = if (PsmLimitsViewModel.isPsmAdditionalLimitsEnabled()) 1 else 0
        additionalLimitsSwitch.setChecked(additionalLimitMode == 1)
        // The listener is attached after setChecked, so the starting state is not written back.
        additionalLimitsSwitch.setSwitchCheckedChangeListener { _, isChecked ->
            additionalLimitMode = if (isChecked) 1 else 0
            PsmLimitsViewModel.setPsmAdditionalLimits(additionalLimitMode)
        }
        additionalLimitsSwitch.setOnClickListener(PowerSavingModeClickListener(this, 0))
        view.findViewById<View>(R.id.psm_additional_limits_details)
            .setOnClickListener(PowerSavingModeClickListener(this, 1))
        return view
    }

    /** Minutes as "h:mm". */
    private fun formatMinutes(minutes: Int): String = "%d:%02d".format(minutes / 60, minutes % 60)
}
