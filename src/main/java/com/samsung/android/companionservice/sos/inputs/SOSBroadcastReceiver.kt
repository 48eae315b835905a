/*
 * Dispatches system and plugin broadcasts to SOS commands by intent action. A SIM state change
 * schedules a country-wise emergency-number refresh after a delay, while a locale change runs that
 * refresh at once. A selected-watch broadcast runs SOSSelectedWatchChangedCommand for the given
 * id. For fall detection, a notification-alert broadcast handles the click, sends
 * SOSFDStopAlertReqFromPhoneCommand and broadcasts a close request to the alert activity. The
 * activity-destroyed broadcast then chooses commands by its closing reason. Unrecognised actions
 * are only logged.
 */
package com.samsung.android.companionservice.sos.inputs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.companionservice.sos.commands.internal.SOSSelectedWatchChangedCommand
import com.samsung.android.companionservice.sos.commands.internal.SOSUpdateCountryWiseEmergencyNumbersCommand
import com.samsung.android.companionservice.sos.commands.specs.SOSFDStopAlertReqFromPhoneCommand
import com.samsung.android.companionservice.sos.fdalert.FallDetectionNotiClickListener
import com.samsung.android.companionservice.sos.fdalert.SOSFDAlarmStopReqCommand
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.tosmigration.SOSNotiClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExcludeJacocoCoverageGenerated
class SOSBroadcastReceiver(private val sosService: SOSService) : BroadcastReceiver() {

    private val mTag: String = "SOSBroadcastReceiver"

    /**
     * Own IO scope, separate from sosService's coroutines, used only for the delayed SIM refresh;
     * job holds that pending launch so a later SIM event can cancel it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var job: Job? = null

    private fun handleSimStateChanged() {
        // Restart the delayed update so repeated SIM changes trigger a single refresh
        job?.cancel()
        job = scope.launch {
            // Waits 12.5 s. Three SIM broadcasts 5 s apart cancel the first two waits, so only one
            // refresh runs, 12.5 s after the last broadcast.
            delay(12500)
            SOSLogManager.i(mTag, "SIM state is changed, Updating Country Wise e-numbers")
            SOSUpdateCountryWiseEmergencyNumbersCommand(
                sosService,
                SOSConstants.CountryWiseENumberUpdateReason.SIMStateChanged.ordinal
            ).execute()
        }
    }

    private fun stopFDAlertActivity(watchID: String) {
        try {
            val cancelIntent = Intent(
                "com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_CLOSING_REQ"
            )
            // The receiving activity gets the watch id whose alert should close.
            cancelIntent.putExtra("device_id", watchID)
            sosService.context.sendBroadcast(cancelIntent)
        } catch (e: Exception) {
            SOSLogManager.e(mTag, "stopFDAlertActivity: Problem occurs: {${e.printStackTrace()}}")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {

            "android.intent.action.CLICK_NOTI_SOS_MIGRATION" -> {
                SOSNotiClickListener().onNotificationClicked(context)
            }

            "com.samsung.android.wearable.ACTION_DEVICE_SELECTED" -> {
                val watchId = intent.getStringExtra("device_id")
                SOSLogManager.i2(mTag, "selected device changed: [$watchId]")
                // A selection broadcast without device_id is logged with null and otherwise
                // ignored.
                if (watchId != null) {
                    SOSSelectedWatchChangedCommand(sosService, watchId).execute()
                }
            }

            "android.intent.action.SIM_STATE_CHANGED" -> {
                SOSLogManager.i(mTag, "SIM state is changed:[" + intent.extras?.getString("ss") + "]")
                handleSimStateChanged()
            }

            Intent.ACTION_LOCALE_CHANGED -> {
                SOSLogManager.i(mTag, "Language is changed")
                // Locale changes refresh immediately; unlike SIM changes there is no delay or
                // cancellation.
                SOSUpdateCountryWiseEmergencyNumbersCommand(
                    sosService,
                    SOSConstants.CountryWiseENumberUpdateReason.LanguageChanged.ordinal
                ).execute()
            }

            "com.samsung.android.waterplugin.FD_NOTIFICATION_ALERT_INTENT_KEY" -> {
                // A missing device_id becomes an empty string, which is still passed to both the
                // stop command and the close broadcast.
                val watchId: String = intent.getStringExtra("device_id") ?: ""
                val closingReason: String? = intent.getStringExtra("reason")
                SOSLogManager.i(mTag, "onReceive: reason $closingReason")
                FallDetectionNotiClickListener(sosService.context).onNotificationClicked()

                SOSFDStopAlertReqFromPhoneCommand(sosService, watchId).execute()
                // Runs after the stop command, sending the close request for the same watch id.
                stopFDAlertActivity(watchId)
            }

            "com.samsung.android.waterplugin.FD_ALERT_INTENT_KEY_ACTIVITY_DESTROYED" -> {
                val watchID: String? = intent.getStringExtra("device_id")
                val closingReason: String? = intent.getStringExtra("reason")
                if (watchID == null) {
                    SOSLogManager.i(
                        mTag,
                        "FD Alert main activity destroyed. watchId= [null]," +
                            "closing reason [$closingReason]"
                    )
                } else {
                    SOSLogManager.i(
                        mTag,
                        "FD Alert main activity destroyed. watchId= [$watchID]," +
                            "closing reason [$closingReason]"
                    )
                }
                // Without a watch id nothing is stopped; that case is only logged above.
                if (watchID != null) {
                    // fall_detect_alert_close also sends SOSFDStopAlertReqFromPhoneCommand for the
                    // watch, while cmd_received runs only SOSFDAlarmStopReqCommand and the
                    // notification click handling; any other reason, including null, is just
                    // logged.
                    if (closingReason == "fall_detect_alert_close") {
                        SOSFDStopAlertReqFromPhoneCommand(sosService, watchID).execute()
                        SOSFDAlarmStopReqCommand(sosService).execute()
                        FallDetectionNotiClickListener(sosService.context).onNotificationClicked()
                    } else if (closingReason == "cmd_received") {
                        SOSFDAlarmStopReqCommand(sosService).execute()
                        FallDetectionNotiClickListener(sosService.context).onNotificationClicked()
                    } else {
                        SOSLogManager.i(mTag, "onReceive: unknown reason for destroy activity")
                    }
                }
            }

            else -> {
                SOSLogManager.e(mTag, "unknown action received [${intent.action}]")
            }
        }
    }
}
