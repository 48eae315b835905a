/*
 * Pushes changed setting values into the views of the fall-detection screen. Each instance is
 * built with a type code, and invoke casts its untyped parameter to the type that code expects
 * (String, Boolean or Int) before updating the matching rows through the fragment's bindingHelper.
 * It mirrors SOSDetectFallsClickHandler, setting switches and texts from incoming values rather
 * than from taps, and keeps no state of its own.
 */
package com.samsung.android.waterplugin.sos.v5.detectfalls

import android.view.View
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.log.SosLogger

// Observer shared by the fragment's live values; type selects which value this instance handles.
class SOSDetectFallsViewUpdater(

        val fragment: SOSDetectFallsFragmentV5, val type: Int

) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        // Codes 0 to 6 have branches, and any other code passes its parameter as a Boolean to
        // setDetectFallEnabled.
        when (type) {
            0 -> {
                val bindingHelper = fragment.bindingHelper
                val value = param as String
                // Text updates need a context to look up strings, so when there is none, nothing
                // changes.
                bindingHelper.context?.let { context ->
                    SosLogger.debug("SOSDFV5ViewBindingHelper", "onMakeCallToValueChanged: $value")
                    val binding = bindingHelper.binding
                    // A non-empty value shows the two-line row with the value formatted into its
                    // subtext, and an empty value shows the single-line row with the title only.
                    if (value.length > 0) {
                        binding.fdMakeEmergencyCallToSingleItem.visibility = View.GONE
                        binding.fdMakeEmergencyCallToDoubleItem.visibility = View.VISIBLE
                        binding.fdMakeEmergencyCallToDoubleItem.setText(context.getString(R.string.sos_emergency_number_text))
                        binding.fdMakeEmergencyCallToDoubleItem.setSubText(
                            context.getString(R.string.sos_make_call_with_number_text, value)
                        )
                    } else {
                        binding.fdMakeEmergencyCallToSingleItem.visibility = View.VISIBLE
                        binding.fdMakeEmergencyCallToDoubleItem.visibility = View.GONE
                        binding.fdMakeEmergencyCallToSingleItem.setText(R.string.sos_emergency_number_text)
                    }
                }
            }

            1 -> {
                val bindingHelper = fragment.bindingHelper
                val enabled = param as Boolean
                SosLogger.debug("SOSDFV5ViewBindingHelper", "onFDWarningSoundStatusChanged: $enabled")
                val binding = bindingHelper.binding
                binding.fdPlayWarningSound.getSwitch().isChecked = enabled
                // The phone warning-sound row stays visible only while warning sound is enabled,
                // the same rule the click handler's type 6 follows.
                if (enabled) binding.fdPlayWarningSoundWithPhone.visibility = View.VISIBLE
                else binding.fdPlayWarningSoundWithPhone.visibility = View.GONE
            }

            2 -> {
                val bindingHelper = fragment.bindingHelper
                bindingHelper.setRequireSwipeToCall(
                    param as Boolean
                )
            }

            3 -> {
                val bindingHelper = fragment.bindingHelper
                val enabled = param as Boolean
                SosLogger.debug("SOSDFV5ViewBindingHelper", "onFDPlayWarningSoundOnPhoneStatusChanged: $enabled")
                // Only the switch is set here; the row's visibility is controlled by type 1.
                bindingHelper.binding.fdPlayWarningSoundWithPhone.getSwitch().isChecked = enabled
            }

            4 -> {
                val bindingHelper = fragment.bindingHelper
                val value = param as Int
                bindingHelper.context?.let { context ->
                    SosLogger.debug("SOSDFV5ViewBindingHelper", "onFDCountdownValueChanged: $value")
                    // value both selects the plural form and fills the placeholder, so for example
                    // 1 takes the singular form and 10 the plural form in a language that has
                    // both.
                    bindingHelper.binding.fdCountDownItem.setSubText(
                        context.resources.getQuantityString(R.plurals.sos_count_down_subtext_with_seconds, value, value)
                    )
                }
            }

            5 -> fragment.setFDSharingEmergencyStatus(
                param as Boolean
            )

            6 -> {
                val bindingHelper = fragment.bindingHelper
                val value = param as Int
                bindingHelper.context?.let { context ->
                    SosLogger.debug("SOSDFV5ViewBindingHelper", "onFDSettingsStatusChanged: $value")
                    val binding = bindingHelper.binding
                    // Values 0, 1 and 2 select the always, physical-activities and workouts
                    // titles, and any other value leaves the subtext as it was.
                    when (value) {
                        0 -> binding.fdWhenToDetectFallDoubleItem.setSubText(
                            context.getString(R.string.sos_fd_settings_on_always_title)
                        )

                        1 -> binding.fdWhenToDetectFallDoubleItem.setSubText(
                            context.getString(R.string.sos_fd_settings_on_during_physical_activities_title)
                        )

                        2 -> binding.fdWhenToDetectFallDoubleItem.setSubText(
                            context.getString(R.string.sos_fd_settings_on_during_workouts_title)
                        )
                    }
                }
            }

            else -> fragment.bindingHelper.setDetectFallEnabled(
                param as Boolean
            )
        }
    }
}
