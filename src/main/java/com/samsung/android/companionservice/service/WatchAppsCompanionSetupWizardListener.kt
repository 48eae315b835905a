/*
 * Bridges setup wizard events to the watch-apps manager. Each step callback stores the Bluetooth
 * address in deviceId. Finishing the terms-of-service step resets the watch settings, and
 * finishing the watch-connection step checks the node id. A data-sync request starts an app sync,
 * and its SyncFinishListener later reads deviceId to report that the sync is complete.
 */
package com.samsung.android.companionservice.service

import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.watchapps.common.WALog

class WatchAppsCompanionSetupWizardListener(
    private val companion: WatchAppsCompanion,
) : SetupWizardEventHandler.SetupWizardEventHandlerListener {
    /**
     * Every step callback overwrites this. onStartDataSync reads it, and so does
     * SyncFinishListener when the sync ends, so it holds the most recent address.
     */
    var deviceId = ""

    override fun onRequestReservationNeedToSyncForFinalStep() {
        WALog.d(companion.TAG, "[onRequestReservationNeedToSyncForFinalStep]")
        SetupWizardCompanionLinker.reservationNeedToSyncForFinalStep(WatchAppsCompanion::class.java)
    }

    override fun onSetupStepChanged(setupStep: SetupStep?, btAddress: String) {
        WALog.lli(companion.TAG, "[onSetupStepChanged] step: [$setupStep]")
        deviceId = btAddress
    }

    override fun onSetupStepFinished(setupStep: SetupStep?, btAddress: String) {
        WALog.lli(companion.TAG, "[onSetupStepFinished] step: [$setupStep]")
        deviceId = btAddress
        if (setupStep is TermsOfServiceSetupStep) {
            WALog.lli(
                companion.TAG,
                "[onSetupStepFinished] [TERMS_AND_CONDITION] reset old settings"
            )
            companion.watchAppsManager?.resetWatchSettings(btAddress)

        } else if (setupStep is WatchConnectionSetupStep) {
            WALog.i(
                companion.TAG,
                "[onSetupStepFinished] [WatchConnectionSetupStep] verify existing NodeId"
            )
            companion.watchAppsManager?.updateNodeIdIfNeeded(btAddress)
        }
    }

    override fun onStartDataSync(btAddress: String) {
        WALog.i(companion.TAG, "[onStartDataSync]")
        // Passes the stored deviceId rather than this call's btAddress, and gives the finish
        // listener this instance so it can read deviceId later.
        companion.watchAppsManager?.syncApps(deviceId, true, SyncFinishListener(companion, this))
    }
}
