/*
 * Applies a value passed in to its SOS main fragment: callback types 0 and 1 refresh the
 * send-message subtext, and any other type sets the fall-detection switch from a Boolean.
 */
package com.samsung.android.waterplugin.sos.v4.main

import com.samsung.android.heartplugin.R

class SOSMainFragmentV4Callback(
    val fragment: SOSMainFragmentV4,
    val callbackType: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (callbackType) {
            0 -> fragment.updateSendMessageSubText(p1 as String)
            1 -> fragment.updateSendMessageSubText(p1 as String)
            else -> {
                val newState = p1 as Boolean
                // Throws if the fragment's binding is already null.
                val switch = fragment.binding!!.fallDetectMenuItem.switch
                switch.isChecked = newState
                fragment.context?.let {
                    switch.contentDescription =
                        it.getString(R.string.hard_fall_detection_text)
                }
            }
        }
    }
}
