/*
 * Answers the linker's question about whether settings were restored successfully during setup by
 * reading the saved status from a new preference repository on each call.
 */
package com.samsung.android.companionservice.service

import com.samsung.android.companionservice.backuprestore.utils.BNRPreferenceDataRepository
import com.samsung.android.companionservice.linker.BNRCompanionLinker

class BnRCompanionLinkerListener : BNRCompanionLinker.IBnRCompanionLinkerListener {
    override fun getSettingsRestoreSuccessStatusInOOBE(): Boolean {
        return BNRPreferenceDataRepository().getSettingsRestoreSuccessStatus()
    }
}
