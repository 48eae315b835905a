/*
 * Drives the connection header of the main info screen. It obtains a HeaderViewModel for the
 * owning activity, and each showDesign call applies the visibilities carried by a ConnectionUiType
 * to the header, watch face and battery views. The FOTA type also records availability in
 * WatchFotaStatusRepository and shows the update button in place of the model name.
 */
package com.samsung.android.waterplugin.maininfo.ui

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.samsung.android.waterplugin.databinding.HomeHeaderViewpagerBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.repository.WatchFotaStatusRepository
import com.samsung.android.waterplugin.maininfo.domain.ConnectionStatusUseCase
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel

open class HomeConnectView(private var activity: MainInfoActivity, private var viewPagerBinding: HomeHeaderViewpagerBinding) {
    companion object {
        private const val TAG = "HomeConnectView"
    }

    /**
     * The battery binding is looked up on each access rather than stored.
     */
    private val batteryBinding get() = viewPagerBinding.batteryContents
    var viewModel: HeaderViewModel

    init {
        val application = activity.application
        val btAddress = activity.btAddress
        val viewModelFactory = HeaderViewModel.Factory(application,btAddress)
        // The provider is scoped to the activity, so repeated lookups there return the same
        // instance. The factory supplies the application and btAddress.
        viewModel = ViewModelProvider(activity, viewModelFactory)[HeaderViewModel::class.java]
    }
    private fun updateFotaScreen(isFota: Boolean) {
        // This flag is shared, and every non-FOTA design sets it to false.
        WatchFotaStatusRepository.isFotaAvailable = isFota
        viewPagerBinding.mainUpdateBtn.visibility = if (isFota) View.VISIBLE else View.GONE
        viewPagerBinding.homeModelName.visibility = if (isFota) View.GONE else View.VISIBLE
    }

    // 연결/미연결에 대한 UI 업데이트
    internal fun showDesign(design: ConnectionStatusUseCase.ConnectionUiType) {
        HomeLog.w(
            TAG,
            "Connection showDesign type : ${design.name}"
        )
        // interface application
        updateFotaScreen(design == ConnectionStatusUseCase.ConnectionUiType.FOTA)

        // visible
        viewPagerBinding.apply {
            RemotelyStatusText.visibility = design.displayRemotely
            watchfaceArea.homeWatchfaceLayout.visibility = design.displayConnect
        }
        batteryBinding.apply {
            mainInfoBatteryLayout.visibility = design.displayBattery
            // The remote icon is shown only for REMOTELY.
            remoteIcon.visibility = if( design == ConnectionStatusUseCase.ConnectionUiType.REMOTELY ) View.VISIBLE else View.GONE
        }

        MainInfoUIUtils.setModelNameLayout(activity, viewPagerBinding.homeModelName, design.modelNameDesign)
    }

}
