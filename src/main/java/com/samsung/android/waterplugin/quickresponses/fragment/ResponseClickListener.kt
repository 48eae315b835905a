package com.samsung.android.waterplugin.quickresponses.fragment

import android.content.Intent
import android.util.Log
import android.view.View
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.quickresponses.activity.EditCustomResponsesActivity
import com.samsung.android.waterplugin.quickresponses.utils.QuickResponsesConstants.SALog
import com.samsung.android.waterplugin.settings.module.general.GeneralMainFragment
import com.samsung.android.waterplugin.utils.SALogUtil
import java.util.HashMap

/**
 * This class is used to handle different behaviors of the options given for quick
 * responses. This is registered to their respective tiles and based on the action the
 * respective operations will be carried on
 **/
class ResponseClickListener(
    private val fragment: QuickResponsesFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored. The action fixed at construction picks the behaviour: 0 emoji
     * switch, 1 edit list, 2 refresh settings, 3 message suggestion switch, 4 custom responses
     * switch, and any other value goes back to the general settings screen.
     */
    override fun onClick(v: View?) {
        when (action) {

            0 -> {
                // Toggle and get the new state
                fragment.emojiResponsesEnabled = !fragment.emojiResponsesEnabled
                // The new state is read back only after the toggle, so the UI, the watch and the
                // SA logs all get the same value.
                val newState = fragment.emojiResponsesEnabled

                // 1. Update UI
                fragment.updateEmojiResponsesView(newState)

                // 2. Send the new state to the wearable
                QRLog.d("QuickResponsesViewModel", "[sendEmojiResponsesSwitchStatusToWearable]")
                val deviceId = fragment.deviceId
                // If the service is not connected, the call is skipped by the safe call. A failed
                // call is only logged, so the UI stays toggled and the logging below still runs.
                try {
                    CompanionServiceClient.getInstance()
                        .companionService?.setEmojiResponseStatus(
                            newState,
                            deviceId
                        )
                } catch (e: Exception) {
                    Log.e(
                        CompanionServiceClient.TAG,
                        "[setEmojiResponseStatus] ERROR: " + e.message
                    )
                }

                // 3. SA logging
                SALogUtil.registerPrefDetailSALog(
                    fragment.hostActivity,
                    "INPS1043",
                    if (newState) 1L else 0L
                )

                // The map values match the new state, so turning the switch on logs the ON value.
                val logMap = HashMap<String, String>().apply {
                    put(
                        SALog.KEY_QUICK_RESPONSES_SWITCH.value,
                        if (newState) SALog.VALUE_QUICK_RESPONSES_SWITCH_ON.value
                        else SALog.VALUE_QUICK_RESPONSES_SWITCH_OFF.value
                    )
                }
                SALogUtil.insertSALog(
                    "INPP109",
                    "INPE1047",
                    "Emoji responses",
                    logMap
                )
            }

            1 -> {
                // 1. Make sure local prefs/UI are in sync with stored values
                fragment.syncSettings()

                // 2. SA logging for entering edit mode
                SALogUtil.insertSALog(
                    "INPP109",
                    "INPE1042",
                    "Edit response_List"
                )
                QRLog.i(fragment.logTag, "Tapped on edit button")

                // 3. Flag that edit mode is active
                fragment.isEditResponses = true

                // 4. Start the EditCustomResponsesActivity for this watch device
                val intent = Intent(
                    fragment.requireContext(),
                    EditCustomResponsesActivity::class.java
                )
                // Required when launching Activity from outside an Activity context
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The edit screen gets the device ID through the "deviceId" extra, so it acts on
                // this watch.
                intent.putExtra("deviceId", fragment.deviceId)
                fragment.startActivity(intent)
            }


            2 -> {

                // Fetch fresh settings from CompanionServiceClient via fragment
                fragment.getSettingsValueFromCompanionClient()
            }


            // This is to handle the behavior of click of message suggestion switch
            3 -> {
                // 1. Make sure local prefs/UI are in sync with stored values
                fragment.syncSettings()

                // 2. Toggle the message suggestion switch, then send to watch
                fragment.messageSuggestionSwitch?.let { suggestionSwitch ->

                    // Current state → new state
                    val isChecked = suggestionSwitch.isChecked
                    // The switch is flipped before anything is sent, so the UI shows the change
                    // even if the service call fails or is skipped.
                    val newState = !isChecked

                    QRLog.d(
                        fragment.logTag,
                        "[smartReplyView] setOnClickListener $isChecked -> $newState"
                    )

                    // Update the UI immediately
                    fragment.messageSuggestionSwitch?.isChecked = newState

                    // 2.1 Communicate the change to the external device
                    try {
                        // Here !isChecked is the same as newState, so the watch gets the state now
                        // shown on the switch.
                        CompanionServiceClient.getInstance()
                            .companionService?.setMessageSuggestionStatus(
                                !isChecked,
                                fragment.deviceId
                            )
                    } catch (e: Exception) {
                        Log.e(
                            CompanionServiceClient.TAG,
                            "[setMessageSuggestionStatus] ERROR: " + e.message
                        )
                    }

                    // 3. SA logging + details header SA logging
                    val suggestionSwitchStatus = if (!isChecked) "On" else "Off"
                    QRLog.i(
                        fragment.logTag,
                        "[sendMessageSuggestionSaLoggingEvent] switchStatus: $suggestionSwitchStatus"
                    )
                    // The AI suggestion entry is "1" or "0", taken from the support status last
                    // received from the watch.
                    val logMap = HashMap<String, String>().apply {
                        put(
                            SALog.KEY_QUICK_RESPONSES_SWITCH.value,
                            suggestionSwitchStatus
                        )
                        put(
                            SALog.KEY_AI_SUGGESTION.value,
                            if (fragment.suggestedReplySupported) "1" else "0"
                        )
                    }
                    SALogUtil.insertSALog(
                        "INPP109",
                        "INPE1040",
                        "Message suggestion",
                        logMap
                    )

                    // With no host activity, only the detail pref log is skipped; everything above
                    // has already run.
                    fragment.hostActivity?.let { activity ->
                        SALogUtil.registerPrefDetailSALog(
                            activity,
                            "INPS1040",
                            if (!isChecked) 1L else 0L
                        )
                    }
                }
            }


            // This is to handle the behavior of click of custom responses switch
            4 -> {
                // 1. Make sure local prefs/UI are in sync with stored values
                fragment.syncSettings()

                // 2. Toggle the custom responses switch
                fragment.customResponsesSwitch?.let { customSwitch ->
                    val isChecked = customSwitch.isChecked
                    // A null switch skips this whole branch, and only the sync above runs.
                    val newState = !isChecked

                    QRLog.d(
                        fragment.logTag,
                        "[customResponses] setOnClickListener $isChecked -> $newState"
                    )

                    // 3. Update UI immediately
                    fragment.customResponsesSwitch?.isChecked = newState

                    // 3.1 Send the new state to wearable
                    try {
                        CompanionServiceClient.getInstance()
                            .companionService?.setCustomResponsesStatus(
                                newState,
                                fragment.deviceId
                            )
                    } catch (e: Exception) {
                        // A failure is only logged. The local state below is still updated, so the
                        // UI can differ from the watch.
                        Log.e(
                            CompanionServiceClient.TAG,
                            "[setCustomResponsesStatus] ERROR: " + e.message
                        )
                    }

                    // This field is set after the send. It is read again by the detail log below,
                    // so that log records newState too.
                    fragment.customResponsesEnabled = newState
                    fragment.updateCustomResponsesUi()

                    // "On" here means the switch was just turned on, because !isChecked equals
                    // newState.
                    SALogUtil.insertSALog(
                        "INPP109",
                        "INPE1041",
                        "Custom response",
                        if (!isChecked) "On"
                        else "Off"
                    )

                    fragment.refreshCustomResponsesView(newState)

                    fragment.hostActivity?.let { activity ->
                        SALogUtil.registerPrefDetailSALog(
                            activity,
                            "INPS1041",
                            if (fragment.customResponsesEnabled) 1L else 0L
                        )
                    }
                }
            }

            // Handle Response Menu UI updates for back button tap
            else -> {

                // Log that we're going back to the generic settings menu
                QRLog.i(
                    fragment.logTag,
                    "[onStart] setUpButtonListenerForEachFragment"
                )

                // Navigate back to the General settings main screen
                fragment.hostActivity?.let { host ->
                    SettingsNavigator.startActivity(
                        host,
                        GeneralMainFragment::class.java,
                        null
                    )
                }

                // Close the current Activity
                fragment.activity?.finish()
            }
        }
    }
}
