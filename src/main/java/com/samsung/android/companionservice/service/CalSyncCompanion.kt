/*
 * Turns on the watch's calendar sync setting once setup has finished for that watch. The first
 * path runs on each connect event, when a saved completion flag for the watch's address is true.
 * The second runs when the setup wizard reports its exit step, using the watch last seen in
 * onConnectionStateChanged. Both paths read the current SETTING_CALENDAR_SYNC value and write true
 * only when the value read is not already true.
 */
package com.samsung.android.companionservice.service

import android.content.Context
import android.util.Log
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.libraries.wear.companion.setup.ExitSetupStep
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.android.libraries.wear.protogen.manager.SettingResult
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler

class CalSyncCompanion : BaseCompanion() {
    /**
     * Latest watch passed to onConnectionStateChanged, even if it is null or disconnected. The
     * exit-step callback uses it, so that path enables sync only after at least one connection
     * event has arrived.
     */
    private var mCurrentWatch: Watch? = null

    /**
     *  initialize this.
     */
    init {
        // Runs at construction, so the setup-step handler is in place before any other method of
        // this object is called.
        this.registerSetupStepListener()
    }

    override fun destroy() {

    }

    /**
     * Reads the private preference "setupwizard_complete_" followed by the Bluetooth address. It
     * returns false when the address is null or the key is absent.
     */
    private fun getOOBECompleted(btAddress: String?): Boolean {
        btAddress?.let {
            return context.getSharedPreferences("setupwizard_pref_name", Context.MODE_PRIVATE).getBoolean("setupwizard_complete_$it", false)
        } ?: run {
            Log.i(TAG, "BT Address is null.")
            return false
        }
    }

    private fun registerSetupStepListener() {
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(
            SetupWizardEventHandler(),
            object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
                override fun onSetupStepChanged(setupStep: SetupStep?, btAddress: String) {
                }

                override fun onSetupStepFinished(setupStepId: SetupStep?, btAddress: String) {
                    try {
                        // Only the exit step counts; every other finished step is ignored.
                        if (setupStepId is ExitSetupStep) {
                            Log.e(TAG, "onSetupStepFinished : OOBE finished.")
                            this@CalSyncCompanion.mCurrentWatch?.let { enableCalendarSync(it) }
                        }
                    } catch (e: java.lang.Exception) {
                        androidx.browser.trusted.c.x("Exception on onSetupStepFinished : ", e.message, TAG)
                    }
                }

                override fun onStartDataSync(btAddress: String) {}

                override fun onRequestReservationNeedToSyncForFinalStep() {}
            })
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        mCurrentWatch = watch
        try {
            // Disconnect events only update mCurrentWatch and change no setting.
            if (status.isConnected)
            {
                val oobeCompleted = getOOBECompleted(watch?.macAddress?.orNull())
                if (!oobeCompleted) {
                    Log.i(TAG, "onConnectionStateChanged : OOBE is not finished.")
                    return
                }
                Log.i(TAG, "onConnectionStateChanged : OOBE is finished.")

                watch?.let { this.enableCalendarSync(it) }
            }
        } catch (e: java.lang.Exception) {
            androidx.browser.trusted.c.x("Exception on onConnectionStateChanged : ", e.message, TAG)
        }
    }

    companion object {
        private const val TAG = "CCalendarSync$"

        @JvmStatic
        fun onCalendarSyncResult(watch: Watch, value: SettingResult<Boolean>): Any {
            Log.i(TAG, "onConnectionStateChanged : SETTING_CALENDAR_SYNC : ${value.value}")
            // takeIf turns false into null, so both false and a missing value fall through to the
            // run block.
            value.value?.takeIf { it }?.let {
            } ?: run {
                val setting = SyncApi.SETTING_CALENDAR_SYNC
                watch.settingsModel.watchSettingsModel.set(setting, true)
                Log.i(TAG, "onConnectionStateChanged : Enabled Calendar sync.")
            }
            return Unit
        }
    }

    /**
     * The lambda passes this watch and the read result to onCalendarSyncResult. The chain stops
     * silently if settingsModel or watchSettingsModel is null.
     */
    private fun enableCalendarSync(watch: Watch) {
        watch.settingsModel?.watchSettingsModel?.get(
            SyncApi.SETTING_CALENDAR_SYNC
        )?.g { result -> onCalendarSyncResult(watch, result) }
    }

    override fun onTrimMemory(level: Int) {}
}
