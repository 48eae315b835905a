/*
 * Receives cloud-sync on/off changes from the companion service through a Binder stub and reflects
 * them on the advanced settings screen's remote connection item. The callback can arrive on a
 * Binder thread, so it checks that the view and remote connection item exist and then posts the
 * work to the UI thread. There, turning sync on updates the menu using whether the watch is
 * connected over Bluetooth. Turning it off hands control to the fragment's own disable routine.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.aidl.connection.ICloudSyncApiListener
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.AdvancedLayoutBinding

class AdvancedMainFragmentCloudSyncApiListener(private val fragment: AdvancedMainFragment) :
    ICloudSyncApiListener.Stub() {
    override fun refreshCloudSyncEnabled(isEnabled: Boolean) {
        // The binding is read once and handed to the UI task, so that task works on the views
        // present when the callback arrived.
        val binding = fragment._binding
        if (binding?.remoteConnection == null) return
        // A detached fragment has no activity, so nothing is posted and the change is dropped.
        fragment.activity?.runOnUiThread {
            dispatchRefreshCloudSyncEnabled(fragment, binding, isEnabled)
        }
    }

    companion object {
        private fun dispatchRefreshCloudSyncEnabled(
            fragment: AdvancedMainFragment,
            binding: AdvancedLayoutBinding,
            isEnabled: Boolean
        ) {
            val connectionStatus =
                CompanionServiceClient.getConnectionStatus(fragment.deviceId)
            // Bluetooth counts only when the watch is connected and the link type is BLUETOOTH; a
            // connected non-Bluetooth link gives false.
            val isBluetoothConnected = connectionStatus.isConnected &&
                connectionStatus.connectionType == ConnectionType.BLUETOOTH
            val remoteConnectionMenu = binding.remoteConnection ?: return
            if (isEnabled) {
                fragment.updateMenuStatus(remoteConnectionMenu, isBluetoothConnected)
                binding.remoteConnection.subText = ""
            } else {
                fragment.disableRemoteConnectionWhenCloudSyncOff()
            }
        }
    }
}
