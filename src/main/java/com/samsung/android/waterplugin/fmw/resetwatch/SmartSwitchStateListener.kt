/*
 * Binder callback that picks the next reset step from the Smart Switch state it is sent.
 * "no_permission" right after the permission screen was shown restarts the reset process. Any
 * other "no_permission" marks backup disallowed and shows the revoke popup. Every other state,
 * null included, marks backup allowed and starts the backup.
 */
package com.samsung.android.waterplugin.fmw.resetwatch

import com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener
import com.samsung.android.waterplugin.CompanionServiceClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SmartSwitchStateListener(val fragment: FMWResetWatchFragment) : SSWearInfoListener.Stub() {

    override fun onSmartSwitchStateResponse(state: String?) {
        fragment.logInfo("onSmartSwitchStateResponse:: state = " + state)
        if (state == "no_permission") {
            fragment.logInfo("isShownPermissionThroughSSA = " + fragment.isShownPermissionThroughSSA)
            if (fragment.isShownPermissionThroughSSA) {
                // The flag is cleared first, so a later "no_permission" takes the revoke branch
                // instead of restarting the reset again.
                fragment.isShownPermissionThroughSSA = false
                fragment.startResetProcess()
            } else {
                CompanionServiceClient.instance.setSsBackupAllowed(false)
                fragment.logInfo("showSSRevokePermissionPopup() is called.")
                // The popup touches UI, so it is posted to the main thread. GlobalScope ties the
                // coroutine to no fragment lifecycle.
                GlobalScope.launch (Dispatchers.Main) {
                    fragment.showSsRevokePermissionPopup()
                }
            }
        } else {
            CompanionServiceClient.instance.setSsBackupAllowed(true)
            fragment.startBackupThroughSmartSwitch()
        }
    }
}
