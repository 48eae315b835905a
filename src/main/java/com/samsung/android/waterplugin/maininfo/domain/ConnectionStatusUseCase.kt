package com.samsung.android.waterplugin.maininfo.domain

import android.view.View

import androidx.annotation.DimenRes

import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.data.repository.ConnectionRepository

/**
 * Which design the home header shows for one watch: connected (over Bluetooth, or remotely through
 * the cloud), updating its software, or disconnected and why.
 */
class ConnectionStatusUseCase(private val btAddress: String) {

    /** The watch's name under the header: its text size (dp), height and bottom margin. */
    enum class ModelNameDesign(val textSize: Float, @DimenRes val height: Int, @DimenRes val bottomMargin: Int) {
        CONNECTED(22f, R.dimen.main_info_model_name_height, R.dimen.main_info_model_name_bottom_margin),
        DISCONNECTED(26f, R.dimen.main_info_model_name_disconnected_height, R.dimen.main_info_model_name_disconnected_bottom_margin)
    }

    /**
     * The visibility of each header part, the name design, and for a disconnected watch the reason
     * (config: 0 disconnected, 1 Google services updating, 2 Google services data missing, 3
     * software updating, 4 resetting, 5 a kids watch whose parent signed out).
     */
    enum class ConnectionUiType(
        val displayConnect: Int,
        val displayDisconnect: Int,
        val displayIndicator: Int,
        val displayRemotely: Int,
        val displayBattery: Int,
        val modelNameDesign: ModelNameDesign,
        val config: Int
    ) {
        CONNECTION(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, ModelNameDesign.CONNECTED, -1),
        REMOTELY(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, ModelNameDesign.CONNECTED, -1),
        FOTA(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, ModelNameDesign.CONNECTED, -1),
        DISCONNECTION(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, ModelNameDesign.DISCONNECTED, 0),
        GMS_UPDATING(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, ModelNameDesign.DISCONNECTED, 1),
        GMS_DATA_EMPTY(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, ModelNameDesign.DISCONNECTED, 2),
        SOFTWARE_UPDATING(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, ModelNameDesign.DISCONNECTED, 3),
        WATCH_RESET(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, ModelNameDesign.DISCONNECTED, 4),
        KIDS_WATCH_UNPAIRED(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, ModelNameDesign.DISCONNECTED, 5)
    }

    /** Connected: remotely when the link is through the cloud, else directly. */
    val connectionType: ConnectionUiType
        get() = if (CompanionServiceClient.instance.getConnectionStatus(btAddress).connectionType == ConnectionType.CLOUD) {
            ConnectionUiType.REMOTELY
        } else {
            ConnectionUiType.CONNECTION
        }

    val fotaType: ConnectionUiType
        get() = ConnectionUiType.FOTA

    /** Why the watch is not connected, the first that holds in this order. */
    val disconnectionType: ConnectionUiType
        get() {
            val client = CompanionServiceClient.instance
            val resetting = try {
                client.companionService?.isResetInProgress == true
            } catch (e: Exception) {
                false
            }
            return when {
                ConnectionRepository.connectionStatusType in 1..3 -> ConnectionUiType.KIDS_WATCH_UNPAIRED
                resetting -> ConnectionUiType.WATCH_RESET
                client.isSoftwareUpdating(btAddress) -> ConnectionUiType.SOFTWARE_UPDATING
                client.isGmsUpdating(btAddress) -> ConnectionUiType.GMS_UPDATING
                client.isEmptyGmsData -> ConnectionUiType.GMS_DATA_EMPTY
                else -> ConnectionUiType.DISCONNECTION
            }
        }
}
