/*
 * Builds the battery settings screen with up to three switch rows and keeps it fed from a view
 * model shared across the hosting activity. onAttach stores the context that onCreateView later
 * uses for colours, and onCreate obtains the activity-scoped BatterySettingViewModel. onCreateView
 * then inflates the layout, wires each row, sets initial switch states and starts observing
 * settingsHolder. The battery protection row is shown only when UIUtils.isWatch8() is true. Every
 * onStart asks the companion service for the current battery settings.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.FragmentBatterySettingBinding
import com.samsung.android.waterplugin.fmw.security.DelegatingObserver
import com.samsung.android.waterplugin.settings.module.general.Input.InitErrorHandler
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel.BatterySettingViewModel

class BatterySettingFragment : Fragment() {
    lateinit var binding: FragmentBatterySettingBinding
    /**
     * Set in onAttach, which runs before onCreateView, so the colour lookups there can rely on it.
     */
    lateinit var attachedContext: Context
    lateinit var viewModel: BatterySettingViewModel
    var watch8: Boolean = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity() means every fragment of the same activity gets this same
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(
            BatterySettingViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentBatterySettingBinding.inflate(inflater, container, false)
        watch8 = UIUtils.isWatch8()
        // Only this branch wires the protection row; otherwise that row and divider1 are hidden
        // and never get listeners.
        if (watch8) {
            binding.settingdoubletextwithswitchitemBatteryProtection.setEnabled(false)
            binding.settingdoubletextwithswitchitemBatteryProtection
                .setOnClickListener(
                    BatterySettingClickListener(
                        binding.settingdoubletextwithswitchitemBatteryProtection,
                        this,
                        0
                    )
                )
            binding.settingdoubletextwithswitchitemBatteryProtection.getSwitch()
                .setOnCheckedChangeListener(
                    com.google.android.material.chip.a_2(
                        binding.settingdoubletextwithswitchitemBatteryProtection,
                        14
                    )
                )
            binding.settingdoubletextwithswitchitemBatteryProtection.getSwitch().setChecked(false)
            // The sub text is the battery_protection_maximum string with 90 and 85 filled into its
            // placeholders in order.
            binding.settingdoubletextwithswitchitemBatteryProtection.setSubText(
                String.format(
                    getString(R.string.battery_protection_maximum),
                    90,
                    85
                )
            )
            binding.settingdoubletextwithswitchitemBatteryProtection.setSubTextColor(
                attachedContext.getColor(R.color.dashboard_category_total_size_text_color)
            )
        } else {
            binding.settingdoubletextwithswitchitemBatteryProtection.setVisibility(View.GONE)
            binding.divider1.container.setVisibility(View.GONE)
        }
        // Each row gets two listeners: a BatterySettingClickListener for a tap on the row and a
        // SubTextCheckedListener for its switch. The number passed picks the branch inside each,
        // here 1 and 0, and for auto power on 2 and 1.
        binding.settingdoubletextwithswitchitemShowChargingInfo.setEnabled(false)
        binding.settingdoubletextwithswitchitemShowChargingInfo
            .setOnClickListener(
                BatterySettingClickListener(
                    binding.settingdoubletextwithswitchitemShowChargingInfo,
                    this,
                    1
                )
            )
        binding.settingdoubletextwithswitchitemShowChargingInfo.getSwitch()
            .setOnCheckedChangeListener(
                SubTextCheckedListener(
                    binding.settingdoubletextwithswitchitemShowChargingInfo,
                    this,
                    0
                )
            )
        // The starting state is set after the switch listener is attached, so that listener is
        // already in place for this first change.
        binding.settingdoubletextwithswitchitemShowChargingInfo.getSwitch().setChecked(true)
        binding.settingdoubletextwithswitchitemShowChargingInfo.setSubTextColor(
            attachedContext.getColor(R.color.dashboard_category_total_size_text_color)
        )
        binding.settingdoubletextwithswitchitemAutoPowerOn.setEnabled(false)
        binding.settingdoubletextwithswitchitemAutoPowerOn.setOnClickListener(
            BatterySettingClickListener(
                binding.settingdoubletextwithswitchitemAutoPowerOn,
                this,
                2
            )
        )
        binding.settingdoubletextwithswitchitemAutoPowerOn.getSwitch()
            .setOnCheckedChangeListener(
                SubTextCheckedListener(
                    binding.settingdoubletextwithswitchitemAutoPowerOn,
                    this,
                    1
                )
            )
        binding.settingdoubletextwithswitchitemAutoPowerOn.getSwitch().setChecked(true)
        binding.settingdoubletextwithswitchitemAutoPowerOn.setSubTextColor(
            attachedContext.getColor(R.color.dashboard_category_total_size_text_color)
        )
        // Observing with the view lifecycle owner ties the subscription to this view, so a
        // recreated view registers again and the old observer goes away with the old view.
        viewModel.settingsHolder.observe(
            getViewLifecycleOwner(), DelegatingObserver(
                5,
                InitErrorHandler(this, 6)
            )
        )
        return binding.getRoot()
    }

    override fun onStart() {
        super.onStart()
        // Ask the watch for its current battery settings
        val connector = CompanionServiceClient.connector
        // Runs on every onStart, so returning to the screen asks again. A null companionService
        // skips the call, and any exception is printed and swallowed, leaving the rows at their
        // starting states. The call's return value is not used here.
        try {
            connector.companionService?.getBatterySetting()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
