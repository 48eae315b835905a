/*
 * Dispatches on the broadcast action. Each handled action runs on a new coroutine on the IO
 * dispatcher, so onReceive returns without waiting, and the received intent is captured for that
 * coroutine. A new-event status broadcast is passed whole to WRCompanionServiceInterface. An
 * OOBE-finished broadcast runs four steps in order on one coroutine. Any other action, or a null
 * intent, only logs or is ignored.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives backup/restore broadcasts from Smart Switch and forwards them to the bnr module.
 */
class SSBNREventReceiver : BroadcastReceiver() {

    // Saves the phone switching flag in the common bnr preference of the given device address
    private fun savePhoneSwitchingStatus(intent: Intent) {
        // A missing extra reads as false. A missing address comes back as null and is passed to
        // the repository unchanged.
        val isPhoneSwitching = intent.getBooleanExtra("phone_switching", false)
        val deviceAddress = intent.getStringExtra("oobe_finish_device_address")

        Log.i(TAG, "onReceive : isPhoneSwitching - $isPhoneSwitching")
        BNRPreferenceDataRepository().setBnRPrefBooleanValueWithFilename(
            deviceAddress,
            "bnr_common_shared_preference", "phone_switching", isPhoneSwitching
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "onReceive : ss bnr event intent from smart switch app.")
        intent?.run {
            Log.i(TAG, "action : $action")
            when (action) {
                "com.samsung.android.intent.action.SS_NEW_BNR_EVENT_STATUS" -> {
                    // A separate scope is created for each broadcast and is not tied to any
                    // lifecycle.
                    CoroutineScope(Dispatchers.IO).launch {
                        WRCompanionServiceInterface.receivedSSNewBNREvent(this@run)
                    }
                }
                "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED" -> {
                    Log.i(TAG, "onReceive : Action : ACTION_OOBE_FINISHED ")
                    // The steps run one after another on this coroutine. The phone-switching flag
                    // is therefore written before handleBNRNotification runs, and
                    // setConfigOOBEFinish runs last.
                    CoroutineScope(Dispatchers.IO).launch {
                        with(WRCompanionServiceInterface) {
                            setFamilyWatchBackupAvailability()
                            // This call resolves to this receiver's private method, not to
                            // WRCompanionServiceInterface. Here this@run is the received intent.
                            savePhoneSwitchingStatus(this@run)
                            SSBNRCompanionUtils.handleBNRNotification()
                            setConfigOOBEFinish()
                        }
                    }
                }
                else -> {
                    Log.i(TAG, "onReceive : unknown action received from smart switch.")
                }
            }
        }
    }

    companion object {
        val TAG = " [BackupRestore] SSBNREventReceiver"
    }
}
