/*
 * Switches the header between the watch name and the update button, and shows or hides the
 * battery. Every connection or update-status event recomputes everything in updateDesign from the
 * current companion-service status, so the values the events carry are not read.
 */
package com.samsung.android.waterplugin.maininfo.views.module

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.HomeHeaderViewpagerBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.WatchFotaStatusRepository
import com.samsung.android.waterplugin.maininfo.domain.ConnectionStatusUseCase
import com.samsung.android.waterplugin.maininfo.manager.HomeFlowManager
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel

/**
 * The watch's header page as its connection goes: the battery while connected, and the update
 * button in place of the name while a software update waits or runs.
 */
class ConnectionModuleView(private val activity: MainInfoActivity, private val binding: HomeHeaderViewpagerBinding) {
    private val viewModel = ViewModelProvider(
        activity, HeaderViewModel.Factory(activity.application, activity.btAddress)
    )[HeaderViewModel::class.java]

    init {
        binding.mainUpdateBtn.setOnClickListener { viewModel.updateSoftwareForWatch() }
        HomeFlowManager.observeWithLifecycle(activity, viewModel.connectionFlow) { updateDesign() }
        HomeFlowManager.observeWithLifecycle(activity, viewModel.fotaStatusFlow) { updateDesign() }
        updateDesign()
    }

    private fun updateDesign() {
        val status = CompanionServiceClient.instance.getConnectionStatus(activity.btAddress)
        // The view model's connection type is used first; when it gives null, the disconnection
        // reason is used instead.
        val type = viewModel.getConnectionType(status) ?: viewModel.getDisconnectionType()
        // For example, a connected watch with an update available gets type CONNECTION, which
        // keeps the battery visible, while the update button replaces the name.
        val showUpdate = type == ConnectionStatusUseCase.ConnectionUiType.FOTA ||
            (status.isConnected() && WatchFotaStatusRepository.isFotaAvailable)
        // Of the ConnectionUiType values, only CONNECTION and REMOTELY have a visible battery.
        binding.batteryContents.root.visibility = type.displayBattery
        binding.mainUpdateBtn.visibility = if (showUpdate) View.VISIBLE else View.GONE
        binding.homeModelName.visibility = if (showUpdate) View.GONE else View.VISIBLE
    }
}
