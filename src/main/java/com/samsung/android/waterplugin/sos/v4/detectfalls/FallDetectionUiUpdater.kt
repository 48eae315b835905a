/*
 * Pushes observed settings values into the fall-detection screen's views, using one callback class
 * whose kind decides how the untyped argument is read and which views change. Each kind casts the
 * argument to the one type it expects (Int, Boolean or String), so a null or differently typed
 * value throws before any view changes. Views are reached through the fragment's binding with !!,
 * so the callback must only fire while the fragment has a binding.
 */
package com.samsung.android.waterplugin.sos.v4.detectfalls

import android.view.View
import com.samsung.android.heartplugin.R

/**
 * The (Any?) -> Unit shape lets one class observe values of different types, with the type chosen
 * per instance by kind.
 */
class FallDetectionUiUpdater(
    val fragment: SOSDetectFallsFragmentV4,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as Int
                this.fragment.log("handleFDCountdownValueChanged: [" + value + "]")
                // getQuantityString receives value twice: once to pick the plural form and once as
                // the format argument, so 1 second and 30 seconds can read differently.
                this.fragment.binding!!.fdCountDownItem.setSubText(
                    this.fragment.resources.getQuantityString(
                        R.plurals.sos_count_down_subtext_with_seconds,
                        value,
                        value
                    )
                )
                return
            }

            1 -> {
                val isEnabled = p1
                this.fragment.setFallDetectionEnabled(isEnabled as Boolean)
                return
            }

            2 -> {
                // 0: always, 1: during physical activities, 2: during workouts
                when (p1 as Int) {
                    0 -> {
                        this.fragment.binding!!.fdWhenToDetectFallDoubleItem.setSubText(
                            this.fragment.getString(R.string.sos_fd_settings_on_always_title)
                        )
                        return
                    }

                    1 -> {
                        this.fragment.binding!!.fdWhenToDetectFallDoubleItem.setSubText(
                            this.fragment.getString(R.string.sos_fd_settings_on_during_physical_activities_title)
                        )
                        return
                    }

                    2 -> {
                        this.fragment.binding!!.fdWhenToDetectFallDoubleItem.setSubText(
                            this.fragment.getString(R.string.sos_fd_settings_on_during_workouts_title)
                        )
                        return
                    }
                }
                return
            }

            3 -> {
                val enable = p1
                this.fragment.setSharingEmergencyStatus(enable as Boolean)
                return
            }

            4 -> {
                val numberValue = p1 as String
                this.fragment.log("handleMakeCallToValueChanged: makeCallToValue $numberValue")
                // A non-empty number swaps the single-line row for the two-line row, whose subtext
                // carries the number. An empty string swaps back, so exactly one of the two rows
                // is visible after either branch.
                if (numberValue.isNotEmpty()) {
                    this.fragment.binding!!.fdMakeEmergencyCallToSingleItem.visibility = View.GONE
                    this.fragment.binding!!.fdMakeEmergencyCallToDoubleItem.visibility =
                        View.VISIBLE
                    this.fragment.binding!!.fdMakeEmergencyCallToDoubleItem.setText(
                        this.fragment.getString(R.string.sos_emergency_number_text)
                    )
                    this.fragment.binding!!.fdMakeEmergencyCallToDoubleItem.setSubText(
                        this.fragment.getString(
                            R.string.sos_make_call_with_number_text,
                            numberValue
                        )
                    )
                    return
                } else {
                    this.fragment.binding!!.fdMakeEmergencyCallToSingleItem.visibility =
                        View.VISIBLE
                    this.fragment.binding!!.fdMakeEmergencyCallToDoubleItem.visibility = View.GONE
                    this.fragment.binding!!.fdMakeEmergencyCallToSingleItem.text =
                        this.fragment.getString(R.string.sos_emergency_number_text)
                    return
                }
            }

            5 -> {
                val value = p1 as Boolean
                this.fragment.log("handleFDCountDownStatusChanged: newStatus=[" + value + "]")
                this.fragment.binding!!.fdCountDownItem.switch.isChecked = value
                // The warning-sound row is shown only while count-down is on, so a false value
                // hides it.
                this.fragment.binding!!.fdPlayWarningSoundContainer.visibility =
                    if (value) View.VISIBLE else View.GONE
                // The content description is set only when a context is available; without one,
                // the switch keeps its previous description.
                this.fragment.context?.let { ctx ->
                    this.fragment.binding!!.fdCountDownItem.switch.setContentDescription(
                        ctx.getString(R.string.sos_count_down_text)
                    )
                }
                return
            }

            else      ->{
                // Every kind not matched above lands here and treats the argument as the
                // warning-sound switch state.
                val checked = p1
                this.fragment.log("handleFDWarningSoundStatusChanged: [" + checked + "]")
                this.fragment.binding!!.fdPlayWarningSound.switch.isChecked = checked as Boolean
                return
            }
        }
    }
}
