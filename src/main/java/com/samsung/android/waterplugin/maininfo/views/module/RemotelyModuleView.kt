/*
 * Shows or hides the remote-connection text and icon together. The first state comes from
 * WatchConnectionManager when the view is built. After that, each connection flow event sets the
 * state from the event; remote means connected with a CLOUD connection type.
 */
package com.samsung.android.waterplugin.maininfo.views.module

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.databinding.HomeHeaderViewpagerBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel

/** Shows "connected remotely" and its mark while the watch is reached through the cloud. */
class RemotelyModuleView(private val activity: MainInfoActivity, private val binding: HomeHeaderViewpagerBinding) {
    private val viewModel = ViewModelProvider(
        activity, HeaderViewModel.Factory(activity.application, activity.btAddress)
    )[HeaderViewModel::class.java]

    init {
        // Without this first call, the marks would keep their layout visibility until the first
        // connection event arrives.
        showRemotely(WatchConnectionManager.isConnected && WatchConnectionManager.connectionType == ConnectionType.CLOUD)
        HomeFlowManager.observeWithLifecycle(activity, viewModel.connectionFlow) {
            // A disconnected watch hides both marks even when its connection type still reads
            // CLOUD.
            showRemotely(it.isConnected() && it.connectionType == ConnectionType.CLOUD)
        }
    }

    private fun showRemotely(isRemote: Boolean) {
        val visibility = if (isRemote) View.VISIBLE else View.GONE
        binding.RemotelyStatusText.visibility = visibility
        binding.batteryContents.remoteIcon.visibility = visibility
    }
}
