/*
 * Applies one kind of SOS main-screen update, chosen by the type code fixed at construction, to
 * the owning fragment. Code 0 syncs the fall-detection switch and code 1 swaps the send-message
 * rows and enables or disables the call row. Code 2 swaps the call rows for a contact position,
 * and any other code syncs the send-SOS switch. Each branch casts p1 to the type that branch
 * expects, so a mismatched payload throws ClassCastException.
 */
package com.samsung.android.waterplugin.sos.main

import android.view.View
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.android.waterplugin.databinding.SosMainFragmentBinding
import com.samsung.android.waterplugin.sos.common.log.SosLogger

/**
 * The instance is the callback itself, so each kind of update needs its own handler built with its
 * own type code.
 */
class SOSMainUpdateHandler(
    private val fragment: SOSMainFragment,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val state = p1 as Boolean

                fragment.featureToggler.logMessage("SOSMainFragment handleFallDetectionStatusUpdated: called with state? $state")

                // The fragment's binding must be non-null when this runs, or the !! throws
                // NullPointerException.
                fragment.featureToggler.updateFallDetectionSwitch(fragment.binding!!, state)
            }

            1 -> {
                val text = p1 as String
                val helper = fragment.bindingHelper

                SosLogger.info("SOSMainBindingHelper", "onSendMessageToStringUpdated: text=[$text]")
                val binding = helper.binding as SosMainFragmentBinding
                // Only a zero-length string counts as empty, so a string of spaces takes the else
                // branch. With "" the single send row shows, and the call row is greyed to alpha
                // 0.3 with the disabled phrase appended to its description for screen readers.
                if (text.length == 0) {
                    binding.sendMessageToSingleItem.visibility = View.VISIBLE
                    binding.sendMessageToDoubleItem.visibility = View.GONE
                    val makeSosCallToSingleItem: SettingSingleTextItem = binding.makeSosCallToSingleItem
                    makeSosCallToSingleItem.isEnabled = false
                    val disabledText = makeSosCallToSingleItem.resources.getString(R.string.tts_disabled)
                    makeSosCallToSingleItem.contentDescription =
                        binding.makeSosCallToSingleItem.text.toString() + " " + disabledText
                    makeSosCallToSingleItem.alpha = 0.3f
                } else {
                    binding.sendMessageToSingleItem.visibility = View.GONE
                    binding.sendMessageToDoubleItem.visibility = View.VISIBLE
                    binding.sendMessageToDoubleItem.setSubText(text)
                    val makeSosCallToSingleItem: SettingSingleTextItem = binding.makeSosCallToSingleItem
                    // Every field the empty branch changed is set back here, because the rows keep
                    // their last state between calls.
                    makeSosCallToSingleItem.isEnabled = true
                    makeSosCallToSingleItem.contentDescription =
                        binding.makeSosCallToSingleItem.text.toString()
                    makeSosCallToSingleItem.alpha = 1.0f
                }
            }

            2 -> {
                val position = p1 as Int
                val helper = fragment.bindingHelper
                val contactList = fragment.viewModel.getContacts()

                SosLogger.info("SOSMainBindingHelper", "handleMakeCallToPersonPositionUpdated: position=$position")
                val binding = helper.binding as SosMainFragmentBinding
                // -1 means no person is chosen, so the plain single call row shows.
                if (position == -1) {
                    binding.makeSosCallToSingleItem.visibility = View.VISIBLE
                    binding.makeSosCallToDoubleItem.visibility = View.GONE
                } else {
                    try {
                        // Indexing past the contact list throws, for example position 3 with two
                        // contacts. The visibility lines below then never run, and the catch shows
                        // the single row.
                        val name = contactList[position].name
                        binding.makeSosCallToDoubleItem.setSubText(name)
                        binding.makeSosCallToSingleItem.visibility = View.GONE
                        binding.makeSosCallToDoubleItem.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        // Position is out of range of the current contact list
                        SosLogger.error(
                            "SOSMainBindingHelper",
                            "handleMakeCallToPersonPositionUpdated: error occurs [$position]"
                        )
                        binding.makeSosCallToSingleItem.visibility = View.VISIBLE
                        binding.makeSosCallToDoubleItem.visibility = View.GONE
                    }
                }
            }

            else -> {
                // Every code other than 0, 1 and 2 lands here and is treated as the send-SOS
                // state.
                val state = p1 as Boolean

                fragment.featureToggler.logMessage("SOSMainFragment handleSendSosStatusUpdated: called with state? $state")

                fragment.featureToggler.updateSendSosSwitch(fragment.binding!!, state)
            }
        }
    }
}
