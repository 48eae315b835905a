/*
 * Applies values observed from the view model's LiveData to the send-SOS screen, with one function
 * instance per source chosen by valueId. Each branch casts the raw value to the type its source
 * carries, so a null or a value of another type throws there. Every branch except the last writes
 * straight into the fragment's binding, which must be non-null when a value arrives.
 */
package com.samsung.android.waterplugin.sos.v5.sendsoses

import android.view.View

import com.samsung.android.heartplugin.R

class SendSosesValueListener(
    val fragment: SOSSendSosesFragmentV5,
    val valueId: Int,
) : (Any?) -> Unit {
    override fun invoke(newValue: Any?) {
        when (valueId) {
            // share emergency status
            0 -> fragment.apply {
                setSSSharingEmergencyStatus(newValue as Boolean)
            }

            // count down seconds
            1 -> fragment.apply {
                // The count both selects the plural form and fills the format argument, so for
                // example 1 and 10 can use different wording while each shows its number.
                val value = newValue as Int
                log("handleCountDownValueChanged: [$value]")
                binding!!.ssCountDownItem.setSubText(
                    resources.getQuantityString(
                        R.plurals.sos_count_down_subtext_with_seconds,
                        value,
                        value
                    )
                )
            }

            // emergency number to call
            2 -> fragment.apply {
                val makeCallToValue = newValue as String
                log("handleMakeCallToValueChanged: makeCallToValue $makeCallToValue")
                // A non-empty number switches to the two-line row whose subtext shows it. An empty
                // string falls back to the one-line row, which shows only the title.
                if (makeCallToValue.isNotEmpty()) {
                    binding!!.ssMakeEmergencyCallToSingleItem.visibility = View.GONE
                    binding!!.ssMakeEmergencyCallToDoubleItem.visibility = View.VISIBLE
                    binding!!.ssMakeEmergencyCallToDoubleItem.setText(getString(R.string.sos_emergency_number_text))
                    binding!!.ssMakeEmergencyCallToDoubleItem.setSubText(
                        getString(
                            R.string.sos_make_call_with_number_text,
                            makeCallToValue
                        )
                    )
                } else {
                    binding!!.ssMakeEmergencyCallToSingleItem.visibility = View.VISIBLE
                    binding!!.ssMakeEmergencyCallToDoubleItem.visibility = View.GONE
                    binding!!.ssMakeEmergencyCallToSingleItem.setText(R.string.sos_emergency_number_text)
                }
            }

            // play warning sound
            3 -> fragment.apply {
                val value = newValue as Boolean
                log("handleSSWarningSoundStatusChanged: [$value]")
                binding!!.ssPlayWarningSound.switch!!.isChecked = value
            }

            else -> {
                // Any other id sends the swipe-to-call state to the same fragment handler the
                // click listener uses, so watch updates and taps are shown the same way.
                fragment.handleRequireSwipeToCallClicked(newValue as Boolean)
            }
        }
    }
}
