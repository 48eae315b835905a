/*
 * Callback that takes any value and updates the send-SOS fragment, with the branch fixed by the
 * type given at construction. Type 0 expects a Boolean and passes it to the countdown switch. Type
 * 1 expects an Int version and shows or hides the home-key section. Any other type treats the
 * value as a home-key press count and selects exactly one of the 3 and 4 options, or neither.
 */
package com.samsung.android.waterplugin.sos.v3.sendsoses

import android.view.View

import com.samsung.android.companionservice.aidl.sos.SOSConstants

class SendSosesHomeKeyObserver(
    val fragment: SOSSendSosesFragmentV3,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (type) {
            0 -> {
                // A null or non-Boolean value throws ClassCastException here.
                val enabled = t as Boolean
                fragment.updateCountDownSwitch(enabled)
            }

            1 -> {
                val sosVersion = t as Int
                // A version equal to or above THREE.value shows both views. A lower version sets
                // them to GONE, so they take no layout space.
                val visibility = if (sosVersion >= SOSConstants.SosVersion.THREE.value) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                fragment.binding.sosHomeKeyPressText.visibility = visibility
                fragment.binding.sosHomeKeyPressFullView.visibility = visibility
            }

            else -> {
                // This cast is nullable, so a null value reaches the else branch instead of
                // throwing.
                val position = t as Int?
                when (position) {
                    3 -> {
                        fragment.binding.homeKeyPress3.setItemSelected(true)
                        fragment.binding.homeKeyPress4.setItemSelected(false)
                    }

                    4 -> {
                        fragment.binding.homeKeyPress3.setItemSelected(false)
                        fragment.binding.homeKeyPress4.setItemSelected(true)
                    }

                    else -> {
                        // Null, or any count other than 3 or 4, logs an error and clears both
                        // options, leaving nothing selected.
                        fragment.logError("${fragment.logTag} HomeKeyPress option received invalid value")
                        fragment.binding.homeKeyPress3.setItemSelected(false)
                        fragment.binding.homeKeyPress4.setItemSelected(false)
                    }
                }
            }
        }
    }
}
