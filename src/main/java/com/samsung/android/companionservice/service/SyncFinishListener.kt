/*
 * Ends a watch-apps sync started by the setup wizard listener: it logs the result, detaches from
 * the manager and reports the final-step sync as done to the linker.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsSyncEventListener

class SyncFinishListener(
    private val companion: WatchAppsCompanion,
    private val owner: WatchAppsCompanionSetupWizardListener,
) : WatchAppsSyncEventListener {
    override fun onFinishWatchAppsSync(result: WatchAppsConstants.WatchAppsSyncResult?) {
        WALog.i(companion.TAG, "[onFinishWatchAppsSync] with result: [$result]")
        companion.watchAppsManager?.unregisterWatchAppsSyncEventListener()
        // Reads owner.deviceId at this moment, so it gets the address from the latest step
        // callback, not the one held when the sync began.
        SetupWizardCompanionLinker.finishSyncForFinalStep(
            owner.deviceId,
            WatchAppsCompanion::class.java
        )
    }
}
