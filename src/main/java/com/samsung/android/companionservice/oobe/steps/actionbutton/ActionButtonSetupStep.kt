/*
 * Decides whether the action-button setup step is offered for one watch address. The step is
 * available only when the watch reports action-button support and the restored settings list does
 * not already hold both the selected-features and the selected-health-id items. A restore that
 * holds just one of the two still offers the step.
 */
package com.samsung.android.companionservice.oobe.steps.actionbutton

import android.content.Context

import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.plugin.sharedlib.settings.log.WSLog

class ActionButtonSetupStep(
    val context: Context,
    val address: String,
) : BaseCustomSetupStep(context, address) {

    private val TAG = "OOB:${ActionButtonSetupStep::class.simpleName}"

    override fun isAvailable(): Boolean {
        val isDeviceSupported = isWatchSupportedActionButton()
        // Support is checked first, so the restored list is read only for supported watches
        // because && short-circuits.
        return isDeviceSupported && !isSettingRestoredOnBnR()
    }

    private fun isSettingRestoredOnBnR(): Boolean {
        val restoredItems = SettingsCompanionLinker.getRestoredSettingsItemList().get()
        // Both URIs must be present; for example, a list with only the features path gives true &&
        // false = false, so isAvailable stays true.
        val isRestored = restoredItems.any {
            it.uri == Advanced.SELECTED_ACTION_BUTTON_FEATURES.uriPath
        } && restoredItems.any {
            it.uri == Advanced.SELECTED_ACTION_BUTTON_HEALTH_ID.uriPath
        }
        WSLog.d(TAG, "isSettingRestoredOnBnR() : $isRestored")
        return isRestored
    }

    private fun isWatchSupportedActionButton(): Boolean {
        return CapabilityCompanionLinker.isWatchSupportActionButton(address).also {
            HMLog.d(TAG, "isWatchSupportActionButton: $it")
        }
    }
}
