/*
 * Updates the views of SOSSendSosesFragmentV4 when an observed value changes. handlerType, fixed
 * at construction, picks which value p1 carries and which views change. As a plain (Any?) -> Unit
 * function, it can be passed to anything that expects that function type. Each branch casts p1 to
 * the type it expects, so a null or wrongly typed value throws instead of being ignored.
 */
package com.samsung.android.waterplugin.sos.v4.sendsoses

import android.view.View

class SendSosesStatusHandler(
    private val fragment: SOSSendSosesFragmentV4,
    private val handlerType: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (handlerType) {
            0 -> {
                with(fragment) {
                    val countDownStatus = p1 as Boolean
                    log("handleSSCountDownStatusChanged: newStatus=[$countDownStatus]")
                    binding.ssCountDownItem.getSwitch().isChecked = countDownStatus
                    // The warning sound row is shown only while the countdown is on.
                    binding.ssPlayWarningSoundContainer.visibility = if (countDownStatus) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The contentDescription is set only when the fragment has a context; the
                    // switch state above is set either way.
                    context?.let {
                        binding.ssCountDownItem.getSwitch().contentDescription =
                            it.getString(com.samsung.android.heartplugin.R.string.sos_count_down_text)
                    }
                }
            }
            1 -> {
                with(fragment) {
                    val soundStatus = p1 as Boolean
                    log("handleSSWarningSoundStatusChanged: [$soundStatus]")
                    binding.ssPlayWarningSound.getSwitch().isChecked = soundStatus
                }
            }
            2 -> {
                // The fragment's applyShareEmergencyStatus does all the work for this value.
                fragment.applyShareEmergencyStatus(p1 as Boolean)
            }
            3 -> {
                with(fragment) {
                    val countDownValue = p1 as Int
                    log("handleCountDownValueChanged: [$countDownValue]")
                    // The value both selects the plural form and fills in the number. For example,
                    // 10 picks the plural entry for 10 and formats 10 into it, while 1 can pick a
                    // singular form in languages that have one.
                    binding.ssCountDownItem.setSubText(
                        resources.getQuantityString(
                            com.samsung.android.heartplugin.R.plurals.sos_count_down_subtext_with_seconds,
                            countDownValue,
                            countDownValue
                        )
                    )
                }
            }
            else -> {
                with(fragment) {
                    val makeCallToValue = p1 as String
                    log("handleMakeCallToValueChanged: makeCallToValue $makeCallToValue")
                    // A non-empty number shows the two-line item, with the number in its subtext,
                    // and hides the one-line item. An empty string shows the one-line item with
                    // only the title. Both items get the same title string.
                    if (makeCallToValue.isNotEmpty()) {
                        binding.ssMakeEmergencyCallToSingleItem.visibility = View.GONE
                        binding.ssMakeEmergencyCallToDoubleItem.visibility = View.VISIBLE
                        binding.ssMakeEmergencyCallToDoubleItem.setText(
                            getString(
                                com.samsung.android.heartplugin.R.string.sos_emergency_number_text
                            )
                        )
                        binding.ssMakeEmergencyCallToDoubleItem.setSubText(
                            getString(
                                com.samsung.android.heartplugin.R.string.sos_make_call_with_number_text,
                                makeCallToValue
                            )
                        )
                    } else {
                        binding.ssMakeEmergencyCallToSingleItem.visibility = View.VISIBLE
                        binding.ssMakeEmergencyCallToDoubleItem.visibility = View.GONE
                        binding.ssMakeEmergencyCallToSingleItem.setText(
                            getString(
                                com.samsung.android.heartplugin.R.string.sos_emergency_number_text
                            )
                        )
                    }
                }
            }
        }
    }


}
