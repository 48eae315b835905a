/*
 * Serves the header for the watch identified by btAddress. It exposes connection, progress, device
 * list, watch face, battery and firmware-update state from repository objects, and derives UI
 * values through three use cases. Taps become integer messages on a click flow with no replay,
 * emitted from viewModelScope. btnClickEvent picks one action from pairing, GMS data and
 * connection checks in a fixed order. getConnectionType lets a software update status other than
 * "0" override the connection state, and the battery getters only delegate to WatchBatteryUseCase.
 */
package com.samsung.android.waterplugin.maininfo.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateEventHandler
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.ConnectedDeviceInfo
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.data.repository.ConnectionRepository
import com.samsung.android.waterplugin.maininfo.data.repository.DeviceListRepository
import com.samsung.android.waterplugin.maininfo.data.repository.HomeWatchfaceRepository
import com.samsung.android.waterplugin.maininfo.data.repository.WatchBatteryRepository
import com.samsung.android.waterplugin.maininfo.data.repository.WatchFotaStatusRepository
import com.samsung.android.waterplugin.maininfo.domain.ConnectionStatusUseCase
import com.samsung.android.waterplugin.maininfo.domain.DeviceListUseCase
import com.samsung.android.waterplugin.maininfo.domain.WatchBatteryUseCase
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.HomeSALoggingUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class HeaderViewModel(application: Application, private val btAddress: String) : AndroidViewModel(application) {

    private val _onClickFlow = MutableSharedFlow<Int>()

    /**
     * btnClickEvent checks this before any other condition, so while it is true the button always
     * emits 1016.
     */
    var needToPairAgain = false

    val connectionFlow = ConnectionRepository.getConnectionFlow()
    val progressFlow = ConnectionRepository.getConnectionProgressFlow()
    val connectTypeFlow = ConnectionRepository.getConnectTypeFlow()

    val otherDeviceLiveData = DeviceListRepository.otherDeviceLiveData

    val watchfaceRepo = HomeWatchfaceRepository.getWatchfaceRepo()
    val batteryFlow = WatchBatteryRepository.batteryFlow
    val fotaStatusFlow = WatchFotaStatusRepository.fotaStatusFlow

    private val batteryUseCase = WatchBatteryUseCase(context)
    private val connUseCase = ConnectionStatusUseCase(btAddress)
    private val deviceListUseCase = DeviceListUseCase(context, btAddress)

    // Use the fun that have a context
    private val AndroidViewModel.context: Context
        get() = getApplication<Application>().applicationContext

    /**
     * This is computed on each read, so every click queries CompanionServiceClient for the current
     * state of btAddress instead of using a cached value.
     */
    private val watchConnectionStatus: Boolean
        get() = CompanionServiceClient.instance.getConnectionStatus(btAddress).isConnected

    fun getOnClickFlow(): SharedFlow<Int> {
        return _onClickFlow
    }

    private fun onClickEvent(msg: Int) {
        viewModelScope.launch {
            _onClickFlow.emit(msg)
        }
    }

    /**
     * The device ID comes from WatchConnectionManager's active watch, not from btAddress. The 1017
     * message is launched in a coroutine before removeBond is called, so removeBond does not wait
     * for collectors to receive it.
     */
    private fun resetWatchAndAddAgain() {
        val deviceId = WatchConnectionManager.activeWatchDeviceId
        HomeLog.d(TAG, "resetWatchAndAddAgain() : $deviceId")
        onClickEvent(1017)
        CompanionServiceClient.instance.removeBond(deviceId, "GMS_DATA_EMPTY_FROM_UI", true)
    }

    /**
     * Branches are tried in order and only the first match acts. For example, with needToPairAgain
     * false, GMS data present and the watch disconnected, it emits 1015. A connected watch with no
     * other condition only logs an error.
     */
    fun btnClickEvent() {
        if (needToPairAgain) {
            onClickEvent(1016)
        } else if (CompanionServiceClient.instance.isEmptyGmsData()) {
            resetWatchAndAddAgain()
        } else if (!watchConnectionStatus) {
            onClickEvent(1015)
        } else {
            HomeLog.e(TAG, "Click button but there are no matching conditions.")
        }
    }

    fun helpBtnClickEvent() {
        onClickEvent(1014)
    }

    fun getBatteryIconColor(): Int {
        return batteryUseCase.getBatteryIconColor()
    }

    fun getBatteryIconBgColor(): Int {
        return batteryUseCase.getBatteryIconBgColor()
    }

    fun getBatterySubText(): String {
        return batteryUseCase.getBatterySubText()
    }

    fun getBatteryIcon(): Int {
        return batteryUseCase.makeBatteryIcon()
    }

    fun isShowBatteryGauge(): Boolean {
        return batteryUseCase.isShowBatteryGauge()
    }

    fun getConnectionType(connStatus: ConnectionStatus): ConnectionStatusUseCase.ConnectionUiType? {
        HomeLog.d(TAG, "onWatchConnectionStatusChanged :: connectionStatus > " + connStatus.isConnected)

        // A software update status other than "0" wins over the connection state, so fotaType is
        // returned even while disconnected. With "0", a connected status gives connectionType and
        // a disconnected one gives null, which callers must handle.
        return if (CompanionServiceClient.instance.softwareUpdateStatus2 != "0") {
            connUseCase.fotaType
        } else if (connStatus.isConnected) { // Connected
            connUseCase.connectionType
        } else { // Disconnected
            null
        }
    }

    fun getDisconnectionType(): ConnectionStatusUseCase.ConnectionUiType {
        return connUseCase.disconnectionType
    }

    /**
     * The result comes only through the callback: "Add Item" or "Remove Item" with the devices.
     */
    fun updateConnectedDeviceList(onComplete: (String, List<ConnectedDeviceInfo>?) -> Unit) {
        deviceListUseCase.updateConnectedDeviceList(onComplete)
    }

    /**
     * The update is recorded through HomeSALoggingUtil before control passes to
     * SoftwareUpdateEventHandler with the application context.
     */
    fun updateSoftwareForWatch() {
        HomeLog.i(TAG, "updateSoftwareForWatch")
        HomeSALoggingUtil.updateSoftwareLogging()
        SoftwareUpdateEventHandler.softwareUpdate(context)
    }

    class Factory(private val app: Application, private val btAddress: String) : ViewModelProvider.AndroidViewModelFactory(app) {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory's btAddress is passed through, so each factory produces view models tied
            // to one watch address. A request for an unrelated class throws.
            if (modelClass.isAssignableFrom(HeaderViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HeaderViewModel(app, btAddress) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }

    companion object {
        private const val TAG = "HeaderViewModel"
    }
}
